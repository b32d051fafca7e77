/*
 * Builds one multiple-choice question per object property. The stem names the property's domain,
 * the correct choice is the range's local name, and three wrong choices are drawn from classes
 * declared disjoint with the domain. Any exception while building one question, such as a property
 * with no domain or range, drops only that property.
 */
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.jena.ontology.ObjectProperty;
import org.apache.jena.ontology.OntClass;
import org.apache.jena.ontology.OntModel;
import org.apache.jena.ontology.OntResource;
import org.apache.jena.util.iterator.ExtendedIterator;

public class property {

			
	public ArrayList<QuestionForm> generateQuestionWithproperty(OntModel model, String path ,
			String filename) throws IOException {
		ArrayList<QuestionForm> allQuestions = new ArrayList<QuestionForm>();
		// This list is shared by all properties, so it is emptied before each property's
		// distractors are gathered.
		ArrayList<String> distractorsList = new ArrayList<String>();
		
		Iterator<ObjectProperty> pro = model.listObjectProperties();
		while(pro.hasNext())
		{
			try
			{
			ObjectProperty objectProperty= pro.next();
	
			QuestionForm question = new QuestionForm();
			OntResource domain=  objectProperty.getDomain();
			OntResource range=  objectProperty.getRange();
			
			
			
			String stem="Which one of the following ia a function of the "+ domain.getLocalName()+"?";
			
			String key=range.getLocalName();
			
	distractorsList.clear();
	ExtendedIterator<OntClass> distractors=domain.asClass().listDisjointWith();
	while (distractors.hasNext()){
		OntClass d =distractors.next();
		String dis=d.getLocalName();
		distractorsList.add(dis);}
			
			question.strategy="Object-property-based";
			question.questionBody=stem;
			question.bloomLvl="Comprehension";
					
			question.choices.add(new Choice(key,true,"The reason why "+key+" is the correct answer is due to the following : "+key+
			" "+objectProperty.getLocalName()+" "+range.asClass().getLocalName()));
			
			question.keyFeedback="The reason why "+key+" is the correct answer is due to the following : "+key+
			" "+objectProperty.getLocalName()+" "+range.asClass().getLocalName();
	
			
			
				
		
			// pick three distinct distractors at random
			for(int idx=0;idx<3;idx++)
			 {
				// Example: a Math.random() of 0.537 gives 53, and with five distractors left, 53 %
				// 5 picks index 3. Removing that entry keeps later picks distinct. With fewer than
				// three disjoint classes the list empties, the modulus by zero throws, and the
				// catch drops the whole question.
				int nxtIndx=((int)(Math.random()*100))%distractorsList.size();
				String choiceTxt = distractorsList.get(nxtIndx);
				distractorsList.remove(nxtIndx);
				question.choices.add(new Choice(choiceTxt,false,"The reason why "+choiceTxt+" is the incorrect answer is due to the following : "+choiceTxt+" doesn't "+objectProperty.getLocalName()+" "+
					range.asClass().getLocalName()));

			}
		
			
			
			// Reached only when all three distractors were added, so each stored question carries
			// one correct and three incorrect choices from this method.
			allQuestions.add(question);
			
		}
			catch(Exception e)
			{}
		}
		return allQuestions;
	}

}
