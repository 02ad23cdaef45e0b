/*
 * Runs a story selection with a thematic model loaded from the first argument's directory, or a
 * fixed default path when none is given.
 */
package TelneRa;

import com.aetrion.flickr.FlickrException;

import java.io.IOException;
import java.util.ArrayList;

import org.xml.sax.SAXException;

public class tester {

	public static void main(String[] args) throws IOException, SAXException, FlickrException {
		//testing of story selection
		ThematicModelBuilder tmb = new ThematicModelBuilder(args.length > 0 ? args[0] : "D:\\PhD\\Thematics\\implementation\\models2\\");
		ArrayList<Theme> themes = new ArrayList<Theme>();
		// Only the theme stored under danger is passed.
		themes.add(tmb.themes.get("danger"));
		tmb.getStorySelection("london", 30000, themes, 10, false);
	}

}
