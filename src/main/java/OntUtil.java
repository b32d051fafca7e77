/*
 * Generates multiple-choice questions that ask which individual is an example of a named class,
 * plus a shared helper that fills a stem template. Each generator walks the named classes and
 * takes the first direct instance from keyInd as the key. It builds the stem with createStem, then
 * draws up to three random individual names as distractors from each related class: direct
 * subclasses, direct superclasses or disjoint classes, depending on the method. keyInd stores its
 * answer in the IndKey field, so one OntUtil instance carries that value between calls. A question
 * is kept only if it ends with at least four choices.
 */
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

import org.apache.jena.ontology.Individual;
import org.apache.jena.ontology.OntClass;
import org.apache.jena.ontology.OntModel;
import org.apache.jena.util.iterator.ExtendedIterator;

public class OntUtil {

    /**
     * CONCEPT is the placeholder that createStem replaces. The templates embed it through this
     * constant.
     */
    public static final String CONCEPT = "<AAAAA>";
	public static final String RESPONSE_PAIR_A = "<RESPONSEPAIRAAAAA>";
	public static final String RESPONSE_PAIR_B = "<RESPONSEPAIRBBBBB>";

	public static final String RELATION = "<RRRRR>";

	/**
	 * These are stem templates. The two paragraph templates wrap the concept text in an HTML div
	 * with class stemparagraph, so their output is meant to be rendered as markup.
	 */
	public static final String TEMPLATE_CONCEPTTODEFINITION = 
			"Which of the following definitions describes the concept " + OntUtil.CONCEPT + "?";
	
	public static final String TEMPLATE_DEFINITIONTOCONCEPT = 
			"Read the paragraph and decide which one of the following concepts it defines:\n <div class=\"stemparagraph\"> \"" + OntUtil.CONCEPT + "\" </div>";

	public static final String TEMPLATE_WHICHEXAMPLEDEMONSTRATES = 
			"Which one of the following examples demonstrates the concept " + OntUtil.CONCEPT + "?";
	
	public static final String TEMPLATE_PARAGRAPHTOCONCEPT = 
			"Analyze the following text and decide which one of the following words is a correct replacement for the blank space in the text:\n <div class=\"stemparagraph\"> \"" + OntUtil.CONCEPT + "\" </div>";
	
	public static final String TEMPLATE_DEFINITIONTOSUPERCONCEPT = 
			"Read the paragraph and decide which one of the following concepts generalize the concept defined by it:\n <div class=\"stemparagraph\"> \"" + OntUtil.CONCEPT + "\" </div>";

	/**
	 * These are the values for createStem's replacement argument and are compared ignoring case;
	 * any other string is inserted into the template as given.
	 */
	public static final String ALG_CLASSNAME = "CLASS_NAME";
	public static final String ALG_LABEL = "LABEL";

	/**
	 * Text placed around the name or label in the stem. createStem uses only LEFT_CONTEXT_LABEL
	 * and the two right contexts, and of these only LEFT_CONTEXT_LABEL is non-empty, so a label
	 * appears as "of " followed by it.
	 */
	public static final String LEFT_CONTEXT_CLASSNAME = "";
	public static final String LEFT_CONTEXT_LABEL = "of ";
	
	public static final String RIGHT_CONTEXT_CLASSNAME = "";
	public static final String RIGHT_CONTEXT_LABEL = "";
	
    public static void x() {
        System.out.print("hello");

    }

	/**
	 * IndKey holds the last result of keyInd and is overwritten on every call.
	 */
	String IndKey = null;
	int f;
	
	/**
	 * Fills the first CONCEPT placeholder in template. CLASS_NAME inserts the class's local name,
	 * LABEL inserts its shortest label or the local name when it has none, and any other
	 * replacement is inserted itself. For example, TEMPLATE_WHICHEXAMPLEDEMONSTRATES with class
	 * Dog and CLASS_NAME yields "Which one of the following examples demonstrates the concept
	 * Dog?".
	 */
	public static String createStem(OntClass cls, String template, String replacement) 
	{
		// A null language makes listLabels return labels in every language.
		String language = null; 
		String label = null;

		// Use the shortest label of the class
		Iterator lbls = cls.listLabels(language);
		while (lbls.hasNext()) 
		{
			String newLabel = lbls.next().toString();
			if (label == null) 
			{ 
				label = newLabel;
			}
			else
			{
				// The strict comparison keeps the earlier label on a tie; labels "Canine" and
				// "Dog" leave "Dog".
				if (label.length() > newLabel.length())
				{
					label = newLabel;
				}
			}
		}
		
		String replace = null;
		// replacement must be non-null, since equalsIgnoreCase is called on it.
		if (replacement.equalsIgnoreCase(OntUtil.ALG_CLASSNAME))
		{
			replace = cls.getLocalName() + OntUtil.RIGHT_CONTEXT_CLASSNAME;
		}
		else if (replacement.equalsIgnoreCase(OntUtil.ALG_LABEL))
		{
			if (label == null)
			{
				replace = cls.getLocalName() + OntUtil.RIGHT_CONTEXT_CLASSNAME;
			}
			else
			{
				replace = LEFT_CONTEXT_LABEL + label + OntUtil.RIGHT_CONTEXT_LABEL;
			}
		}
		
		else
		{
			replace = replacement;
		}
		// replaceFirst treats the replacement as a regex replacement string, so it is quoted
		// to copy a $ or \ in a label or name as given.
		return template.replaceFirst(OntUtil.CONCEPT, java.util.regex.Matcher.quoteReplacement(replace));
    }    
    
    
	/**
	 * The key is the class's first direct instance. Distractors come from the direct instances of
	 * each direct subclass, so each subclass can add up to three and a question may carry more
	 * than four choices.
	 */
	public ArrayList<QuestionForm> generateQuestionWithSubClassesIndividuals(OntModel model, String path,
			String filename) throws IOException {
		ArrayList<QuestionForm> allQuestions = new ArrayList<QuestionForm>();
		Iterator i = model.listNamedClasses();
		while (i.hasNext())
		{
			OntClass concept = (OntClass) i.next();
			// A class with no direct instance has no key and is skipped before any stem or choices
			// are built.
			String key = keyInd(concept,model);
			if(key != null) { 			 
					String stem = OntUtil.createStem(concept, 
							TEMPLATE_WHICHEXAMPLEDEMONSTRATES, OntUtil.ALG_CLASSNAME);
					QuestionForm question = new QuestionForm();
					question.questionBody = stem;
					question.choices.add(new Choice(key,true,"The reason why "+key+" is the correct answer is due to the following :"+key+" is "+concept.getLocalName()));
					question.strategy = "Class-Based with subclasses";
					question.bloomLvl = "Application";
					question.keyFeedback = "The reason why "+key+" is the correct answer is due to the following :"+key+" is "+concept.getLocalName();
					ExtendedIterator<OntClass> subs = concept.listSubClasses(true);
					while(subs.hasNext()) {
						OntClass currentSubConcept = subs.next(); 
						ArrayList<String> distractorsList = new ArrayList<String>(); 					                 
						try{
							// Names are collected afresh for each related class; a class with no
							// instances contributes nothing, because the first draw divides by
							// zero and the catch ends it.
							ExtendedIterator<Individual> individualsClasses = (ExtendedIterator<Individual>) currentSubConcept.listInstances(true);						
							while(individualsClasses.hasNext()) {
								Individual individal = individualsClasses.next();
								String dist = individal.getLocalName();
								distractorsList.add(dist);
							}
							for(int idx = 0; idx < 3; idx++) {
								// Math.random()*100 truncates to 0..99 and the modulo maps it into
								// the list: 0.47 with 5 names gives 47 % 5 = 2. Removing the pick
								// prevents repeats. When no names remain, the modulo by zero
								// throws and the catch ends this class's draws, while the picks
								// already added stay.
								int nxtIndx = (int) (Math.random()*100) % distractorsList.size();
								String choiceTxt = distractorsList.get(nxtIndx);
								distractorsList.remove(nxtIndx);
								question.choices.add(new Choice(choiceTxt,false,
										"The reason why "+choiceTxt+" is the incorrect answer is due to the following : "+choiceTxt+" is "+
												currentSubConcept.getLocalName()));
							}							
						}
						catch(Exception e) { }
					}
					
					// The question is kept only when the key plus at least three distractors were
					// gathered, from one related class or several.
					if(question.choices.size() > 3) {				
						allQuestions.add(question);
					}
			}
		}
		return allQuestions;
	}
	
	/**
	 * Same procedure as the subclass generator, but the distractors come from the direct instances
	 * of each direct superclass of the concept.
	 */
	public ArrayList<QuestionForm> generateQuestionWithSuperClassesIndividuals(OntModel model, String path,
			String filename) throws IOException {
		
		ArrayList<QuestionForm> allQuestions = new ArrayList<QuestionForm>();
		Iterator i = model.listNamedClasses();
		while (i.hasNext())
			{
				OntClass concept = (OntClass) i.next();
					String key = keyInd(concept,model);
					if(key != null) {
					
	
				String stem = OntUtil.createStem(concept, 
						TEMPLATE_WHICHEXAMPLEDEMONSTRATES, OntUtil.ALG_CLASSNAME);
				QuestionForm question = new QuestionForm();
				question.strategy = "Class-Based with superclasses";
				question.questionBody = stem;
				question.bloomLvl = "Application";
				question.choices.add(new Choice(key,true,"The reason why "+key+" is the correct answer is due to the following :"+key+" is "+concept.getLocalName()));
				question.keyFeedback = "The reason why "+key+" is the correct answer is due to the following :"+key+" is "+concept.getLocalName();
				Iterator superConcept = concept.listSuperClasses(true);
				while(superConcept.hasNext()) {
					OntClass currentSuperConcept = (OntClass)superConcept.next(); 
					ArrayList<String> distractorsList = new ArrayList<String>(); 					                 
					try{
						ExtendedIterator<Individual> individualsClasses = (ExtendedIterator<Individual>) currentSuperConcept.listInstances(true);						
						while(individualsClasses.hasNext()) {
							Individual individal = individualsClasses.next();
							String dist = individal.getLocalName();
							distractorsList.add(dist);
						}
						for(int idx = 0; idx < 3; idx++) {
							int nxtIndx = (int) (Math.random()*100) % distractorsList.size();
							String choiceTxt = distractorsList.get(nxtIndx);
							distractorsList.remove(nxtIndx);
							question.choices.add(new Choice(choiceTxt,false,
									"The reason why "+choiceTxt+" is the incorrect answer is due to the following : "+choiceTxt+" is "+
									currentSuperConcept.getLocalName()));
						}							
					}
					catch(Exception e) {}
				}
				
				if(question.choices.size() > 3) {				
					allQuestions.add(question);
				}
			}
				
		}
		return allQuestions;
	}

	/**
	 * Same procedure again, drawing the distractors from each class listed as disjoint with the
	 * concept.
	 */
	public ArrayList<QuestionForm> generateQuestionWithDisClassesIndividuals(OntModel model, String path,
			String filename) throws IOException {
		
		ArrayList<QuestionForm> allQuestions = new ArrayList<QuestionForm>();

		Iterator i = model.listNamedClasses();
		while (i.hasNext()) 
			{
				OntClass concept = (OntClass) i.next();
				String key = keyInd(concept,model);
				if(key != null) {

				String stem = OntUtil.createStem(concept, TEMPLATE_WHICHEXAMPLEDEMONSTRATES, OntUtil.ALG_CLASSNAME);
				QuestionForm question = new QuestionForm();
				question.strategy = "Class-Based with disjoint sibling classes";
				question.questionBody = stem;
				question.bloomLvl = "Application";
				question.choices.add(new Choice(key,true,"The reason why "+key+" is the correct answer is due to the following :"+key+" is "+concept.getLocalName()));
				question.keyFeedback = "The reason why "+key+" is the correct answer is due to the following :"+key+" is "+concept.getLocalName();
				Iterator disjointconcept = concept.listDisjointWith();
				while(disjointconcept.hasNext())
				{
					OntClass currentDisjointConcept = (OntClass)disjointconcept.next(); 
					ArrayList<String> distractorsList = new ArrayList<String>(); 					                 
					try{
						ExtendedIterator<Individual> individualsClasses = (ExtendedIterator<Individual>) currentDisjointConcept.listInstances(true);						
						while(individualsClasses.hasNext())
						{
							Individual individal = individualsClasses.next();
							String dist = individal.getLocalName();
							distractorsList.add(dist);
						}
						for(int idx = 0; idx < 3; idx++) {
							int nxtIndx = (int) (Math.random()*100) % distractorsList.size();
							String choiceTxt = distractorsList.get(nxtIndx);
							distractorsList.remove(nxtIndx);
							question.choices.add(new Choice(choiceTxt,false,
									"The reason why "+choiceTxt+" is the incorrect answer is due to the following : "+choiceTxt+" is "+
											currentDisjointConcept.getLocalName()));
						}	 														
					}
					catch(Exception e) {}
				}
				
				if(question.choices.size() > 3) {				
					allQuestions.add(question);
				}
			}
			
		}
		return allQuestions;
	}
	
	// Returns the local name of the first direct instance of the class, or null if it has none
	public String keyInd(OntClass c, OntModel model) throws NoSuchElementException {

		ExtendedIterator<Individual>classes = (ExtendedIterator<Individual>) c.listInstances(true);
		Individual clss ;
		try
		{
		// An empty iterator makes next() throw NoSuchElementException, which is how the
		// no-instance case is detected.
		clss = classes.next();
        IndKey=clss.getLocalName();        
		}
		catch (NoSuchElementException nse) {
			IndKey = null;
        }
		
				return IndKey;
	}
}
