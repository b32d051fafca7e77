/*
 * Turns each datatype property into a counting question about its domain class. The key is the
 * number of direct subclasses of the domain, and the three distractors are that number times 2, 3
 * and 4. A property whose domain cannot be handled throws inside the loop and is skipped by the
 * catch. A domain with no direct subclasses gives no question.
 */
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.jena.ontology.DatatypeProperty;
import org.apache.jena.ontology.OntClass;
import org.apache.jena.ontology.OntModel;
import org.apache.jena.ontology.OntResource;
import org.apache.jena.util.iterator.ExtendedIterator;

public class DataTypeProperty {

	public ArrayList<QuestionForm> generateQuestionWithDataTypeproperty(OntModel model, String path,
			String filename) throws IOException {
		ArrayList<QuestionForm> allQuestions = new ArrayList<QuestionForm>();
		// One list is reused for every property and cleared before each count, so names from an
		// earlier domain never carry into the next.
		ArrayList <String> subClassesList = new ArrayList<String>();
		
		Iterator<DatatypeProperty> pro = model.listDatatypeProperties();

		while (pro.hasNext()) {
			try{

			DatatypeProperty datatypeProperty = pro.next();
			OntResource domain = datatypeProperty.getDomain();
			QuestionForm question = new QuestionForm();			
			String stem = "How many " + datatypeProperty.getLocalName() + " is " + domain.asClass().getLocalName() + " connected with ?";
			// listSubClasses(true) returns direct subclasses only, so a grandchild class is not
			// counted.
			ExtendedIterator<OntClass> subClasses = domain.asClass().listSubClasses(true);
			
			subClassesList.clear();
			while (subClasses.hasNext()) {
				OntClass subs = subClasses.next();
				String nameofSub = subs.getLocalName();
				subClassesList.add(nameofSub);
			}
			int sizeOfSubClasses = subClassesList.size();
			String key = "" +sizeOfSubClasses;
			question.strategy = "Datatype-property-based";
			question.questionBody = stem;
			question.bloomLvl = "Application";
			question.choices.add(new Choice(key,true,"The reason why "+key+" is the correct answer is due to the following : "+"The "+datatypeProperty.getLocalName()+" of "+domain.getLocalName()+" is "+key));
			question.keyFeedback = "The reason why "+key+" is the correct answer is due to the following : "+"The "+datatypeProperty.getLocalName()+" of "+domain.getLocalName()+" is "+key;
			
			// Distractors are multiples of the correct count
			int j = 2;
			// With 3 direct subclasses the key is 3 and j runs 2, 3, 4, giving distractors 6, 9
			// and 12.
			for(int idx = 0; idx < 3; idx++) {
				String choiceTxt = ""+ sizeOfSubClasses*j;
				question.choices.add(new Choice(choiceTxt,false,"The reason why "+choiceTxt+" is the incorrect answer is due to the following : "+choiceTxt+" is multiplies the "+datatypeProperty.getLocalName()+" of "+domain.getLocalName()+ " and "
			+datatypeProperty.getLocalName()+" of "+domain.getLocalName()+" is "+key));
				j++;
			}
			
			// Multiples of 0 are all 0, so a domain with no direct subclasses gives no question.
			if (sizeOfSubClasses > 0)
			allQuestions.add(question);
			}
			catch(Exception e) {}
		}
		
		return allQuestions;
	}
}
