/*
 * Tests selection against the "danger" theme from the "models" folder, checking the order, the
 * scores, the printed XML and the pool and size limits. Each select call builds a new builder, so
 * it reloads the folder and repeats the search.
 */
package TelneRa;

import static org.junit.Assert.*;

import java.util.ArrayList;

import org.junit.Test;

public class ThematicModelBuilderTest {
	
	/**
	 * If no theme is named "danger", the list holds null and scoring throws.
	 */
	ArrayList<Natom> select(String subject, int pool, int size) throws Exception{
		ThematicModelBuilder tmb = new ThematicModelBuilder("models");
		ArrayList<Theme> themes = new ArrayList<Theme>();
		themes.add(tmb.themes.get("danger"));
		return tmb.getStorySelection(subject, pool, themes, size, false);
	}
	
	/**
	 * Each id is followed by a space, so every expected string ends with one.
	 */
	String ids(ArrayList<Natom> natoms){
		String out = "";
		for(Natom n : natoms){
			out += n.id + " ";
		}
		return out;
	}
	
	@Test
	public void selectsTheBestPhotosInOrder() throws Exception{
		ArrayList<Natom> selection = select("london", 30000, 4);
		assertEquals("101 104 106 103 ", ids(selection));
		Natom n = selection.get(0);
		assertArrayEquals(new double[]{1, 1, 0.5}, new double[]{n.thematicScore, n.componentScore, n.motifScore}, 0);
		// match divides the same hit count by the tag count and by the list size, so 0.2 and 0.5
		// mean the weapon list is two fifths as long as the photo's tag list.
		assertArrayEquals(new double[]{0.2, 0.5}, n.motifsmatch.get("weapon"), 0);
	}
	
	@Test
	public void printsTheNatomAndItsMetrics() throws Exception{
		Natom n = select("london", 30000, 1).get(0);
		for(String s : new String[]{"<id>101</id>", "/alice/101</url>", "<author>alice</author>", ">r&amp;b<"}){
			assertTrue(n.xmlStoreString().contains(s));
		}
		for(String s : new String[]{"<motifmetrics coverage='0.5'>", "<componentmetrics coverage='1.0'>", "<thematicmetrics coverage='1.0'>", "'weapon'>0.2<", "'weapon'>0.5<", "'threat'>0.4<", "'threat'>1.0<", "'danger'>0.6<", "'danger'>0.5<"}){
			assertTrue(n.xmlMetricsToString().contains(s));
		}
	}
	
	@Test
	public void keepsToThePoolAndTheSize() throws Exception{
		// A pool of 3 takes only the first three results before sorting, which is why the order
		// differs from the full-pool run.
		assertEquals("101 103 102 ", ids(select("london", 3, 10)));
		assertEquals(6, select("london", 30000, 20).size());
		assertEquals(0, select("tokyo", 30000, 10).size());
	}
}
