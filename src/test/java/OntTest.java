import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.apache.jena.ontology.OntModel;
import org.apache.jena.ontology.ProfileRegistry;
import org.apache.jena.rdf.model.ModelFactory;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

public class OntTest {
	static final String SAMPLE = "src/test/resources/zoo.ttl";
	static final String NS = "http://example.org/zoo#";

	@TempDir
	static Path dir;
	static JsonNode all;

	@BeforeAll
	static void runOnSample() throws Exception {
		ont.main(new String[] { SAMPLE, dir + "/", "q.json" });
		all = new ObjectMapper().readTree(new File(dir + "/q.json"));
	}

	static List<JsonNode> questions(String strategy) {
		List<JsonNode> found = new ArrayList<JsonNode>();
		for (JsonNode q : all) {
			if (q.get("strategy").asText().equals(strategy)) {
				found.add(q);
			}
		}
		return found;
	}

	static List<String> choices(JsonNode q, boolean correct) {
		List<String> found = new ArrayList<String>();
		for (JsonNode c : q.get("choices")) {
			if (c.get("isCorrectAnswer").asBoolean() == correct) {
				found.add(c.get("text").asText());
			}
		}
		return found;
	}

	static String key(JsonNode q) {
		List<String> keys = choices(q, true);
		assertEquals(1, keys.size());
		return keys.get(0);
	}

	@Test
	void writesEveryStrategyWithItsKey() {
		assertEquals("4", key(questions("Datatype-property-based").get(0)));

		OntModel model = ModelFactory.createOntologyModel(ProfileRegistry.OWL_DL_LANG);
		model.read(SAMPLE);
		for (String strategy : new String[] { "Class-Based with superclasses", "Class-Based with subclasses",
				"Class-Based with disjoint sibling classes" }) {
			List<JsonNode> found = questions(strategy);
			assertFalse(found.isEmpty(), strategy);
			for (JsonNode q : found) {
				String body = q.get("questionBody").asText();
				String concept = body.substring(body.lastIndexOf(' ') + 1, body.length() - 1);
				assertTrue(model.getIndividual(NS + key(q)).hasOntClass(NS + concept), strategy + ": " + body);
			}
		}

		JsonNode objectQuestion = questions("Object-property-based").get(0);
		assertEquals("Plant", key(objectQuestion));

		JsonNode mammal = null;
		for (JsonNode q : questions("property")) {
			if (key(q).equals("Mammal")) {
				mammal = q;
			}
		}
		assertTrue(mammal.get("questionBody").asText().endsWith("warm-blooded animal that feeds its young with milk"));
		assertTrue(choices(mammal, false).containsAll(List.of("Mamba", "Mammals", "Mammoth")));

		boolean yes = false, no = false;
		for (JsonNode q : questions("Terminology")) {
			String body = q.get("questionBody").asText();
			yes |= body.equals("Is Mammal :eats :Plant ?") && key(q).equals("Yes");
			no |= body.equals("Is Bird :eats :Plant ?") && key(q).equals("No");
		}
		assertTrue(yes && no);
	}

	@Test
	void skipsWhatLacksItsSource() {
		// weight has no domain, Mammoth no comment, Bird no disjoint class for its own restriction
		assertEquals(1, questions("Datatype-property-based").size());
		for (JsonNode q : questions("property")) {
			assertFalse(key(q).equals("Mammoth"));
		}
		for (JsonNode q : questions("Terminology")) {
			assertFalse(q.get("questionBody").asText().equals("Is Bird :eats :Fish ?"));
		}
		// Raptor, Bird's only subclass, has no individuals to draw three wrong choices from
		for (JsonNode q : questions("Class-Based with subclasses")) {
			assertFalse(q.get("questionBody").asText().endsWith(" Bird?"));
		}
	}
}
