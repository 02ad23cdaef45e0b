/*
 * Holds one item's id, url, optional author and tag list, plus three scores and three
 * name-to-array match maps, and renders it as XML text in two forms. xmlStoreString writes only
 * identity and tags, while xmlMetricsToString adds motif, component and thematic sections from the
 * scores and maps, so those should be filled before calling it.
 */
package TelneRa;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class Natom {
	String id;
	public String url;
	public String author;
	/**
	 * Either constructor replaces this with the caller's list, so that list is shared, not copied.
	 */
	public ArrayList<String> features = new ArrayList<String>();
	public double thematicScore;
	public double motifScore;
	public double componentScore;
	
	/**
	 * Each array is read at index 0 for focus and index 1 for match, so every value stored here
	 * needs at least two elements.
	 */
	public HashMap<String, double[]> motifsmatch;
	public HashMap<String, double[]> themesmatch;
	public HashMap<String, double[]> componentsmatch;
	
	public Natom(String i, String u, ArrayList<String> f){
		id = i;
		url = u;
		features = f;
		thematicScore = 0;
		motifScore = 0;
		componentScore = 0;
		motifsmatch = new HashMap<String, double[]>();
		themesmatch = new HashMap<String, double[]>();
		componentsmatch = new HashMap<String, double[]>();
	}
	
	/**
	 * Unlike the three-argument constructor, this one sets author; otherwise author stays null and
	 * xmlStoreString prints the text null.
	 */
	public Natom(String i, String u, ArrayList<String> f, String a){
		id = i;
		url = u;
		features = f;
		thematicScore = 0;
		motifScore = 0;
		componentScore = 0;
		motifsmatch = new HashMap<String, double[]>();
		themesmatch = new HashMap<String, double[]>();
		componentsmatch = new HashMap<String, double[]>();
		author = a;
	}
	
	public String xmlStoreString() throws UnsupportedEncodingException{
		String out ="<natom> \n";
		out += "	 <id>"+ id +"</id> \n";
		out += "	 <url>"+url+"</url> \n";
		out += "	 <author>"+author+"</author> \n";
		out += "	 <tags> \n";
		for(int i =0; i<features.size(); i++){
			// Dashes and curly apostrophes become ASCII first, and ampersand is escaped before
			// less-than so the inserted &lt; is not escaped again: a&<b becomes a&amp;&lt;b.
			String s = features.get(i).replace('–', '-').replace('’', '\'').replace("&", "&amp;").replace("<", "&lt;");
			if(s.equals(new String(s.getBytes("UTF-8"), "UTF-8"))){
				 }
			out += "	 	 <tag>"+s+"</tag> \n";
		}
		out += "	 </tags> \n";
		out += "</natom> \n";
		return out;
	}
	
	public String xmlMetricsToString() throws UnsupportedEncodingException{
		String out ="<natom> \n";
		out += "	 <id>"+ id +"</id> \n";
		out += "	 <url>"+url+"</url> \n";
		out += "	 <tags> \n";
		for(int i =0; i<features.size(); i++){
			String s = features.get(i).replace('–', '-').replace('’', '\'').replace("&", "&amp;").replace("<", "&lt;");
			if(s.equals(new String(s.getBytes("UTF-8"), "UTF-8"))){}
			out += "	 	 <tag>"+s+"</tag> \n";
		}
		out += "	 </tags> \n";
		
		// The double is concatenated as text, so a new object shows coverage='0.0'.
		out += "	 <motifmetrics coverage='"+motifScore+"'> \n";
		Iterator<String> itmo = motifsmatch.keySet().iterator();
		out += "		 <focus>";
		while(itmo.hasNext()){
			String name = itmo.next();
			out += "			 <motif name='"+name+"'>"+motifsmatch.get(name)[0]+"</motif>";
		}
		out += "		 </focus>";
		
		// A second pass over the same unchanged key set yields the same order, so focus and match
		// names line up one to one.
		Iterator<String> itmo2 = motifsmatch.keySet().iterator();
		out += "		 <match>";
		while(itmo2.hasNext()){
			String name = itmo2.next();
			out += "			 <motif name='"+name+"'>"+motifsmatch.get(name)[1]+"</motif>";
		}
		out += "		 </match>";
		
		out += "	 </motifmetrics>\n";
		
		out += "	 <componentmetrics coverage='"+componentScore+"'> \n";
		Iterator<String> itc = componentsmatch.keySet().iterator();
		out += "		 <focus>";
		while(itc.hasNext()){
			String name = itc.next();
			out += "			 <component name='"+name+"'>"+componentsmatch.get(name)[0]+"</component>";
		}
		out += "		 </focus>";
		
		Iterator<String> itc2 = componentsmatch.keySet().iterator();
		out += "		 <match>";
		while(itc2.hasNext()){
			String name = itc2.next();
			out += "			 <component name='"+name+"'>"+componentsmatch.get(name)[1]+"</component>";
		}
		out += "		 </match>";
		
		out += "	 </componentmetrics>\n";
		
		// Index 0 values go under focus and index 1 values under match, in key-set order.
		out += "	 <thematicmetrics coverage='"+thematicScore+"'> \n";
		Iterator<String> itt = themesmatch.keySet().iterator();
		out += "		 <focus>";
		while(itt.hasNext()){
			String name = itt.next();
			out += "			 <theme name='"+name+"'>"+themesmatch.get(name)[0]+"</theme>";
		}
		out += "		 </focus>";
		
		Iterator<String> itt2 = themesmatch.keySet().iterator();
		out += "		 <match>";
		while(itt2.hasNext()){
			String name = itt2.next();
			out += "			 <theme name='"+name+"'>"+themesmatch.get(name)[1]+"</theme>";
		}
		out += "		 </match>";
		
		out += "	 </thematicmetrics>\n";
		
		
		out += "</natom> \n";
		return out;
	}

}
