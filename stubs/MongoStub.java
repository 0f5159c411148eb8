// Stand-in for the MongoDB server: mongo-java-server in memory on port 27017, loaded with communes.
import com.mongodb.BasicDBObject;
import com.mongodb.DBCollection;
import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import java.nio.file.Files;
import java.nio.file.Paths;

public class MongoStub{

	public static void main(String[] args) throws Exception{
		new MongoServer(new MemoryBackend()).bind("localhost", 27017);
		DBCollection communes = MongoUtils.getDB().getCollection("communes");
		for(String line : Files.readAllLines(Paths.get(args[0]))){
			communes.insert(BasicDBObject.parse(line));
		}
		System.out.println(communes.count() + " communes");
	}
}
