/*
 * Runs the ont entry point once on the zoo sample, writing q.json into a JUnit temporary
 * directory, and parses it into a tree that every test shares. Helpers pick questions by their
 * strategy text, split choices by the isCorrectAnswer flag, and take the single correct choice as
 * the key. Tests compare each strategy's keys and wrong choices with the sample and check what it
 * skips. They also call property and OntUtil directly on small models built in place.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.apache.jena.ontology.OntClass;
import org.apache.jena.ontology.OntModel;
import org.apache.jena.ontology.ProfileRegistry;
import org.apache.jena.rdf.model.ModelFactory;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

public class OntTest {
	/**
	 * Package-visible so the console tests run the entry points on the same file.
	 */
	static final String SAMPLE = "src/test/resources/zoo.ttl";
	/**
	 * Prepended to names cut from question text to look them up in the model.
	 */
	static final String NS = "http://example.org/zoo#";

	/**
	 * Being static, the directory is created once and is already set when the BeforeAll method
	 * runs.
	 */
	@TempDir
	static Path dir;
	static JsonNode all;

	@BeforeAll
	static void runOnSample() throws Exception {
		// The directory and the file name go in as separate arguments; the same joined path is
		// then read back.
		ont.main(new String[] { SAMPLE, dir + "/", "q.json" });
		all = new ObjectMapper().readTree(new File(dir + "/q.json"));
	}

	/**
	 * Keeps questions in file order and returns an empty list when none use the strategy.
	 */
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

	/**
	 * Fails the test unless exactly one choice is marked correct.
	 */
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
				// Takes the last word and drops its final character, the question mark, so a body
				// ending " Mammal?" gives Mammal.
				String concept = body.substring(body.lastIndexOf(' ') + 1, body.length() - 1);
				// The key must be an individual that belongs to the class the question asks about.
				assertTrue(model.getIndividual(NS + key(q)).hasOntClass(NS + concept), strategy + ": " + body);
			}
		}

		JsonNode objectQuestion = questions("Object-property-based").get(0);
		assertEquals("Plant", key(objectQuestion));

		// Stays null if no property question has Mammal as its key, and the next line then fails
		// with a NullPointerException.
		JsonNode mammal = null;
		for (JsonNode q : questions("property")) {
			if (key(q).equals("Mammal")) {
				mammal = q;
			}
		}
		assertTrue(mammal.get("questionBody").asText().endsWith("warm-blooded animal that feeds its young with milk"));
		// Four names are alike to Mammal, but three wrong choices at most are offered
		assertEquals(3, choices(mammal, false).size());
		assertTrue(List.of("Mamba", "Mammals", "Mammoth", "Animal").containsAll(choices(mammal, false)));

		// Mammal's cardinality and anonymous filler give no question and stop none of the others
		for (JsonNode q : all) {
			assertFalse(q.get("questionBody").isNull());
		}
		// Counted rather than flagged, so the Mammal question must appear exactly once, not merely
		// at least once.
		int yes = 0;
		boolean no = false;
		for (JsonNode q : questions("Terminology")) {
			String body = q.get("questionBody").asText();
			yes += body.equals("Is Mammal :eats :Plant ?") && key(q).equals("Yes") ? 1 : 0;
			no |= body.equals("Is Bird :eats :Plant ?") && key(q).equals("No");
		}
		assertEquals(1, yes);
		assertTrue(no);
	}

	@Test
	void skipsWhatLacksItsSource() {
		// weight has no domain, wingspan's Raptor no subclasses, Mammoth no comment, Bird no disjoint
		// class for its own restriction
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

	@Test
	void objectPropertyTakesWrongChoicesOnlyFromItsOwnDomain() throws IOException {
		OntModel model = ModelFactory.createOntologyModel(ProfileRegistry.OWL_DL_LANG);
		// A has three disjoint classes, C six, and E none; the test expects only two questions
		// from the three properties.
		model.read(new StringReader("@prefix : <" + NS + "> . @prefix owl: <http://www.w3.org/2002/07/owl#> ."
				+ " @prefix rdfs: <http://www.w3.org/2000/01/rdf-schema#> ."
				+ " :A a owl:Class ; owl:disjointWith :B1, :B2, :B3 ."
				+ " :C a owl:Class ; owl:disjointWith :D1, :D2, :D3, :D4, :D5, :D6 ."
				+ " :B1 a owl:Class . :B2 a owl:Class . :B3 a owl:Class . :D1 a owl:Class . :D2 a owl:Class ."
				+ " :D3 a owl:Class . :D4 a owl:Class . :D5 a owl:Class . :D6 a owl:Class . :E a owl:Class ."
				+ " :R a owl:Class . :pe a owl:ObjectProperty ; rdfs:domain :E ; rdfs:range :R ."
				+ " :pa a owl:ObjectProperty ; rdfs:domain :A ; rdfs:range :R ."
				+ " :pc a owl:ObjectProperty ; rdfs:domain :C ; rdfs:range :R ."), null, "TTL");
		// Jena lists these properties in reverse, so pe comes after pc and pa.
		List<QuestionForm> found = new property().generateQuestionWithproperty(model, "", "");
		assertEquals(2, found.size());
		for (QuestionForm q : found) {
			// The domain is read back from the last word of the question body, minus the question
			// mark.
			OntClass domain = model.getOntClass(NS + q.questionBody.substring(q.questionBody.lastIndexOf(' ') + 1,
					q.questionBody.length() - 1));
			// The first choice is skipped as the key; every later one must be disjoint with this
			// question's own domain, so C's classes may never turn up for pa.
			for (Choice c : q.choices.subList(1, q.choices.size())) {
				assertTrue(domain.isDisjointWith(model.getOntClass(NS + c.text)), q.questionBody + " " + c.text);
			}
		}
	}

	@Test
	void annotationPairsNamesOfTenCharacters() {
		List<String> keys = new ArrayList<String>();
		for (JsonNode q : questions("property")) {
			keys.add(key(q));
		}
		// All four keys are ten characters long and share their first nine, so each must still get
		// its own question.
		assertTrue(keys.containsAll(List.of("Vertebrate", "Vertebrata", "Vertebrati", "Vertebrato")), keys.toString());
	}

	@Test
	void createStemCopiesLabelAsGiven() {
		OntModel model = ModelFactory.createOntologyModel(ProfileRegistry.OWL_DL_LANG);
		OntClass price = model.createClass(NS + "Price");
		// A null language adds the label as a plain literal.
		price.addLabel("US$ price", null);
		// The expected stem keeps the label's dollar sign and spaces exactly as given.
		assertEquals("Which one of the following examples demonstrates the concept of US$ price?",
				OntUtil.createStem(price, OntUtil.TEMPLATE_WHICHEXAMPLEDEMONSTRATES, OntUtil.ALG_LABEL));
	}
}
