/*
 * Builds department documents from parsed rows and writes them to the "departements" collection.
 * calculStats aggregates the "communes" collection by idD into vote totals and per-list vote
 * counts, kept in a static Stats shared by every instance. It must run before any constructor,
 * since the constructor reads that static field; insert then copies the fetched stats into a new
 * document.
 */
import com.mongodb.AggregationOutput;
import com.mongodb.BasicDBList;
import com.mongodb.BasicDBObject;

import java.util.Arrays;
import java.util.Map;

import org.bson.Document;

public class Departement{

	private String codeD; //mongo _id
	private String nomD;
	private String codeR; //mongo idR -> code région
	private Stats.StatsDepartement statsDep;
	
	/**
	 * Set only by calculStats; it is null until that call, so the constructor would throw
	 * NullPointerException before it.
	 */
	private static Stats stats;
	
	/**
	 * tabParser needs at least three entries, in order: region code, department code, name.
	 */
	public Departement(String[] tabParser){
		codeR=tabParser[0];
		codeD = tabParser[1];
		nomD = tabParser[2];
		statsDep=stats.getStatsDepartement(codeD);
		// A code with no aggregated communes is printed, and its stats are built from an empty
		// object.
		if(statsDep==null) {
			System.out.println(codeD);
			statsDep=new Stats.StatsDepartement(new BasicDBObject());
		}
			
	}
	
	public static void calculStats(){
		//statistiques globales
		AggregationOutput output = MongoUtils.getDB().getCollection("communes").aggregate(Arrays.asList(
		new BasicDBObject("$group", new Document("_id", "$idD").append("ins", new Document("$sum", "$ins"))
														  .append("abs", new Document("$sum", "$abs"))
														  .append("vot", new Document("$sum", "$vot"))
														  .append("blc", new Document("$sum", "$blc"))
														  .append("nul", new Document("$sum", "$nul")))));
		stats = new Stats(output);
		//liste
		AggregationOutput output2 = MongoUtils.getDB().getCollection("communes").aggregate(Arrays.asList(
		new BasicDBObject("$unwind","$liste"),

		new BasicDBObject("$group",new Document("_id",new Document("idD","$idD").append("nomP", "$liste.nomP")).append("nbrVCount",new Document("$sum", "$liste.nbrV"))),

		new BasicDBObject("$group",new Document("_id","$_id.idD").append("liste",new Document("$push",new Document("nomP", "$_id.nomP").append("nbrV","$nbrVCount"))))
		
		));
		
		// The second pipeline unwinds each commune's liste, sums nbrV per (idD, nomP), then
		// regroups per department into a liste array of {nomP, nbrV}.
		Stats.setMapVoix(output2);
	}
	
	
	
	public void insert(){
		BasicDBObject dbo = new BasicDBObject();
		
		// The department code is the document key, so inserting the same code twice is rejected by
		// MongoDB's unique _id index.
		dbo.append("_id",codeD);
		
		dbo.append("nomD",nomD);
		dbo.append("idR",codeR);
		dbo.append("ins",statsDep.getInscrits());
		dbo.append("abs",statsDep.getAbstentions());
		dbo.append("vot",statsDep.getVotants());
		dbo.append("blc",statsDep.getBlancs());
		dbo.append("nul",statsDep.getNuls());
		
		BasicDBList bl = new BasicDBList();
		
		for (Map.Entry<String, Integer> entry : statsDep.getMapVoix().entrySet()) {
			BasicDBObject elm = new BasicDBObject("nomP",entry.getKey()).append("nbrV", entry.getValue());
			bl.add(elm);
		}
		
		dbo.append("liste",bl);
		
		MongoUtils.getDB().getCollection("departements").insert(dbo);

	}
	
}
