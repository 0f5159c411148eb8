/*
 * Opens one MongoDB database handle on first use and caches it, taking the URI from the mongo.uri
 * system property and defaulting to a local elections database.
 */
import com.mongodb.DB;
import com.mongodb.MongoClient;
import com.mongodb.MongoClientURI;

public class MongoUtils{

	private static DB db;
	
	public static DB getDB(){
		if(db==null){
			MongoClientURI uri = new MongoClientURI(System.getProperty("mongo.uri", "mongodb://localhost/elections"));
			db = new MongoClient(uri).getDB(uri.getDatabase());
		}
		return db;
	}
}
