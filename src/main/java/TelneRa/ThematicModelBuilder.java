/*
 * Loads theme models from XML files in a folder and ranks photos from a Flickr text search against
 * chosen themes. The constructor parses each file into a Theme tree through the recursive
 * readTheme, then sets up a Flickr client from system properties. getStorySelection reads result
 * pages until the pool is full and scores each photo: match gives per-list hit ratios, and
 * coverage turns them into the share of lists hit. It then sorts by the summed scores, trims to
 * size and prints each entry.
 */
package TelneRa;

import com.aetrion.flickr.*;
import com.aetrion.flickr.photos.*;
import com.aetrion.flickr.tags.Tag;

import java.io.*;
import java.util.*;

import javax.xml.parsers.*;

import org.w3c.dom.*;
import org.xml.sax.SAXException;

public class ThematicModelBuilder {
	/**
	 * Keyed by each root's name attribute, so a later file with the same name replaces an earlier
	 * one.
	 */
	public HashMap<String, Theme> themes = new HashMap<String, Theme>();
	Flickr flickr;
	
	public ThematicModelBuilder(String folder) throws IOException, SAXException{
		try {
			// Every entry in the folder is parsed as XML, so a non-XML file makes the constructor
			// throw.
			for(File f : new File(folder).listFiles()){
				Theme t = readTheme(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f).getDocumentElement());
				themes.put(t.name, t);
			}
			// The host defaults to Flickr.DEFAULT_HOST and the port to 80 when their system
			// properties are unset.
			flickr = new Flickr(System.getProperty("flickr.key"), new REST(System.getProperty("flickr.host", Flickr.DEFAULT_HOST), Integer.getInteger("flickr.port", 80)));
		} catch (ParserConfigurationException e) {
			throw new IOException(e);
		}
	}
	
	Theme readTheme(Element e){
		Theme t = new Theme(e.getAttribute("name"));
		for(Node n = e.getFirstChild(); n != null; n = n.getNextSibling()){
			if(n.getNodeName().equals("motif")){
				// Splitting on whitespace after trim turns a motif's text into its word list; a
				// repeated motif name overwrites the earlier list.
				t.motifs.put(((Element) n).getAttribute("name"), new ArrayList<String>(Arrays.asList(n.getTextContent().trim().split("\\s+"))));
			}
			if(n.getNodeName().equals("component")){
				// Nested components recurse, so a component can have its own motifs and
				// components.
				t.components.add(readTheme((Element) n));
			}
		}
		return t;
	}
	
	public ArrayList<Natom> getStorySelection(String subject, int pool, ArrayList<Theme> themes, int size, boolean metrics) throws IOException, SAXException, FlickrException{
		SearchParameters sp = new SearchParameters();
		sp.setText(subject);
		sp.setExtrasTags(true);
		sp.setExtrasOwnerName(true);
		ArrayList<Natom> natoms = new ArrayList<Natom>();
		PhotoList pl;
		int page = 0;
		do {
			// Pages are numbered from 1 and hold up to 500 photos each.
			pl = flickr.getPhotosInterface().search(sp, 500, ++page);
			for(int i =0; i<pl.size() && natoms.size()<pool; i++){
				Photo p = (Photo) pl.get(i);
				ArrayList<String> f = new ArrayList<String>();
				for(Object tag : p.getTags()){
					f.add(((Tag) tag).getValue());
				}
				Natom n = new Natom(p.getId(), p.getUrl(), f, p.getOwner().getUsername());
				score(n, themes);
				natoms.add(n);
			}
		} while(natoms.size()<pool && page<pl.getPages());
		Collections.sort(natoms, new Comparator<Natom>(){
			public int compare(Natom a, Natom b){
				// Sorts in descending order of the summed scores; Collections.sort is stable, so
				// ties keep search order.
				return Double.compare(b.thematicScore + b.componentScore + b.motifScore, a.thematicScore + a.componentScore + a.motifScore);
			}
		});
		// Clearing the subList view truncates natoms in place.
		if(natoms.size()>size) natoms.subList(size, natoms.size()).clear();
		for(Natom n : natoms){
			System.out.println(metrics ? n.xmlMetricsToString() : n.xmlStoreString());
		}
		return natoms;
	}
	
	void score(Natom n, ArrayList<Theme> themes){
		for(Theme t : themes){
			n.themesmatch.put(t.name, match(n, t.features()));
			for(Theme c : t.components){
				// Only direct components are scored, but keys from all themes share one map, so
				// equal names overwrite.
				n.componentsmatch.put(c.name, match(n, c.features()));
			}
			for(String m : t.motifs.keySet()){
				n.motifsmatch.put(m, match(n, t.motifs.get(m)));
			}
		}
		n.thematicScore = coverage(n.themesmatch);
		n.componentScore = coverage(n.componentsmatch);
		n.motifScore = coverage(n.motifsmatch);
	}
	
	/**
	 * The first ratio is hits over the photo's tag count and the second is hits over the list
	 * size. For example, 2 hits among 5 tags against a 4-word list gives {0.4, 0.5}.
	 */
	double[] match(Natom n, ArrayList<String> x){
		double hits = 0;
		for(int i =0; i<n.features.size(); i++){
			if(x.contains(n.features.get(i))) hits++;
		}
		return new double[]{n.features.isEmpty() ? 0 : hits/n.features.size(), x.isEmpty() ? 0 : hits/x.size()};
	}
	
	double coverage(HashMap<String, double[]> m){
		double covered = 0;
		for(double[] v : m.values()){
			// Only the second ratio counts, so with two entries and one hit the coverage is 0.5.
			if(v[1]>0) covered++;
		}
		return m.isEmpty() ? 0 : covered/m.size();
	}
}
