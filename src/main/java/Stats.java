/*
 * Holds per-department totals from two aggregation results, keyed by each result's _id. The
 * constructor fills a static map shared by every Stats instance, so a new Stats replaces the
 * totals seen through all of them. setMapVoix must come after the constructor, because it looks
 * departments up in that map. Missing numeric fields read as zero.
 */
import com.mongodb.AggregationOutput;
import com.mongodb.DBObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Stats{

	private static Map<Object, StatsDepartement> mapDep;
	
	public Stats(AggregationOutput output){
		mapDep = new HashMap<>();
		for(DBObject dbo : output.results()){
			mapDep.put(dbo.get("_id"), new StatsDepartement(dbo));
		}
	}
	
	public StatsDepartement getStatsDepartement(String codeD){
		return mapDep.get(codeD);
	}
	
	public static void setMapVoix(AggregationOutput output){
		for(DBObject dbo : output.results()){
			// Requires every _id here to have been in the constructor's output; otherwise statsDep
			// is null.
			StatsDepartement statsDep = mapDep.get(dbo.get("_id"));
			for(Object elm : (List<?>)dbo.get("liste")){
				DBObject voix = (DBObject)elm;
				// A repeated nomP within a department overwrites the earlier count.
				statsDep.mapVoix.put((String)voix.get("nomP"), nombre(voix, "nbrV"));
			}
		}
	}
	
	static int nombre(DBObject dbo, String champ){
		return dbo.get(champ)==null?0:((Number)dbo.get(champ)).intValue();
	}
	
	public static class StatsDepartement{
		
		private DBObject dbo;
		private Map<String, Integer> mapVoix = new HashMap<>();
		
		StatsDepartement(DBObject dbo){
			this.dbo = dbo;
		}
		
		public int getInscrits(){ return nombre(dbo, "ins"); }
		public int getAbstentions(){ return nombre(dbo, "abs"); }
		public int getVotants(){ return nombre(dbo, "vot"); }
		public int getBlancs(){ return nombre(dbo, "blc"); }
		public int getNuls(){ return nombre(dbo, "nul"); }
		
		public Map<String, Integer> getMapVoix(){ return mapVoix; }
	}
}
