// Stand-in for the MongoDB server: mongo-java-server in memory on port 27017, loaded with communes.
import com.mongodb.MongoClient;
import com.mongodb.client.MongoCollection;
import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.bson.Document;

public class MongoStub{

	public static void main(String[] args) throws Exception{
		new MongoServer(new MemoryBackend()).bind("localhost", 27017);
		MongoCollection<Document> communes = new MongoClient().getDatabase("elections").getCollection("communes");
		for(String line : Files.readAllLines(Paths.get(args[0]))){
			communes.insertOne(Document.parse(line));
		}
		System.out.println(communes.countDocuments() + " communes");
	}
}
