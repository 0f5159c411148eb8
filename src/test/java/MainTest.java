/*
 * Runs Main end to end against an in-memory MongoDB server with two communes and a two-line
 * department file, then checks the summed documents written to departements.
 */
import com.mongodb.BasicDBObject;
import com.mongodb.DBCollection;
import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import java.nio.file.Files;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MainTest{

	@Test
	public void insereLesSommesDuDepartement() throws Exception{
		// Must run before any getDB call, since MongoUtils caches its first handle and ignores
		// later property changes.
		System.setProperty("mongo.uri", "mongodb://localhost:" + new MongoServer(new MemoryBackend()).bind().getPort() + "/elections");
		DBCollection communes = MongoUtils.getDB().getCollection("communes");
		communes.insert(BasicDBObject.parse("{idD:'01',ins:10,abs:2,vot:8,blc:1,nul:1,liste:[{nomP:'A',nbrV:4},{nomP:'B',nbrV:2}]}"));
		communes.insert(BasicDBObject.parse("{idD:'01',ins:20,abs:5,vot:15,blc:2,nul:0,liste:[{nomP:'A',nbrV:13}]}"));
		Main.main(new String[]{Files.writeString(Files.createTempFile("departements", ".csv"), "84;01;Ain\n32;02;Aisne").toString()});
		// Department 01 sums both communes, for example ins 10+20=30 and party A 4+13=17.
		// Department 02 has no communes, so it gets zeros and an empty liste.
		assertEquals(List.of(BasicDBObject.parse("{_id:'01',nomD:'Ain',idR:'84',ins:30,abs:7,vot:23,blc:3,nul:1,liste:[{nomP:'A',nbrV:17},{nomP:'B',nbrV:2}]}"),
				BasicDBObject.parse("{_id:'02',nomD:'Aisne',idR:'32',ins:0,abs:0,vot:0,blc:0,nul:0,liste:[]}")),
				MongoUtils.getDB().getCollection("departements").find().toArray());
	}
}
