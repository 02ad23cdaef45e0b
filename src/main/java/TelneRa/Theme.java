/*
 * A named node of a theme tree that holds keyword lists called motifs and nested component themes.
 */
package TelneRa;

import java.util.ArrayList;
import java.util.HashMap;

public class Theme {
	public String name;
	public ArrayList<Theme> components = new ArrayList<Theme>();
	public HashMap<String, ArrayList<String>> motifs = new HashMap<String, ArrayList<String>>();
	
	public Theme(String n){
		name = n;
	}
	
	/**
	 * Flattens its own motif words, then every descendant's words, keeping duplicates.
	 */
	public ArrayList<String> features(){
		ArrayList<String> out = new ArrayList<String>();
		for(ArrayList<String> f : motifs.values()){
			out.addAll(f);
		}
		for(Theme c : components){
			out.addAll(c.features());
		}
		return out;
	}
}
