/*
 * Runs Departement.calculStats, then inserts one Departement for each semicolon-separated line of
 * the file named by the first argument.
 */
import java.nio.file.Files;
import java.nio.file.Paths;

public class Main{

	public static void main(String[] args) throws Exception{
		Departement.calculStats();
		for(String line : Files.readAllLines(Paths.get(args[0]))){
			new Departement(line.split(";")).insert();
		}
	}
}
