/*
 * Turns OWL restrictions on named classes into true/false questions in two ways.
 * generateQuestionWithSuperClassesRestrictions goes through displayType and displayRestriction to
 * ask whether a class meets one of its own direct superclass restrictions, with Yes as the correct
 * choice. generateQuestionWithDisClassesRestrictions goes through displayType1 and
 * displayRestriction1 to ask the same of each class declared disjoint with it, with No as the
 * correct choice. Both paths render the property and the filler by preferring a prefixed name and
 * falling back to the local name.
 */
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.jena.ontology.OntClass;
import org.apache.jena.ontology.OntModel;
import org.apache.jena.ontology.OntProperty;
import org.apache.jena.ontology.Restriction;
import org.apache.jena.ontology.UnionClass;
import org.apache.jena.rdf.model.Resource;
import org.apache.jena.util.iterator.ExtendedIterator;

public class Termenology {


	/**
	 * Walks each named class and each of its direct superclasses, and asks one "Yes" question
	 * about the restriction when the class has a declared disjoint class. A class with no disjoint
	 * classes contributes no questions.
	 */
	public ArrayList<QuestionForm> generateQuestionWithSuperClassesRestrictions(OntModel model, String path ,
			String filename) throws IOException {
		ArrayList<QuestionForm> allQuestions = new ArrayList<QuestionForm>();

		
		// A restriction that cannot be rendered, such as one with an anonymous filler, is skipped
		// by the inner catch. Any other exception ends the whole walk.
		try
		{
			
			
			Iterator<OntClass> i = model.listNamedClasses();
			while(i.hasNext())
			{
				OntClass concept= i.next();
				// Passing true limits the listing to direct superclasses, so a restriction
				// inherited from a grandparent produces no question here.
				Iterator superConcept= concept.listSuperClasses(true);
				while (superConcept.hasNext()){
					OntClass currentSuperConcept= (OntClass) superConcept.next();
			QuestionForm question;

			
			
			
			ExtendedIterator<OntClass> sibConcept=concept.listDisjointWith();
			// The disjoint listing only gates the question. The question itself comes from the
			// class and its superclass, so a class with several disjoint classes still yields one
			// question per superclass restriction.
			if (sibConcept.hasNext())
			{
				OntClass sibClass = sibConcept.next();
			try {
			// A superclass that is not a restriction comes back null, and the next check filters
			// it out.
			question = this.displayType(currentSuperConcept,concept);
			if(question!=null)
			allQuestions.add(question);
			} catch(Exception e) {}
			}
				}
			}
			
			
			return allQuestions;
		}catch(Exception e){
		
		}
		
		return allQuestions;
	}
	/**
	 * Yields one question for each pair of a direct superclass restriction and a disjoint class. A
	 * class with two such restrictions and three disjoint classes therefore contributes six
	 * questions.
	 */
	public ArrayList<QuestionForm> generateQuestionWithDisClassesRestrictions(OntModel model, String path ,
			String filename) throws IOException {
		ArrayList<QuestionForm> allQuestions = new ArrayList<QuestionForm>();

		
		try
		{
			
			
			Iterator<OntClass> i = model.listNamedClasses();
			while(i.hasNext())
			{
				OntClass concept= i.next();
				Iterator superConcept= concept.listSuperClasses(true);
				while (superConcept.hasNext()){
					OntClass currentSuperConcept= (OntClass) superConcept.next();
			QuestionForm question;

			
			
			
			ExtendedIterator<OntClass> sibConcept=concept.listDisjointWith();
			while (sibConcept.hasNext())
			{
				OntClass sibClass = sibConcept.next();
			try {
			// The disjoint class goes into the concept slot and the walked class into the right
			// slot. The question is therefore asked about the disjoint class, while the feedback
			// names the walked class.
			question = this.displayType1(currentSuperConcept,sibClass, concept);
			if(question!=null)
			allQuestions.add(question);
			} catch(Exception e) {}
			}
				}
			}
			return allQuestions;
		}catch(Exception e){
		
		}
		
		return allQuestions;
	
}
	
	/**
	 * Only restriction superclasses are forwarded; a named superclass or any other expression
	 * gives null.
	 */
	protected QuestionForm displayType( OntClass sup, OntClass concept)
	{
		QuestionForm question=null;
		if (sup.isRestriction()) {
            question =displayRestriction( sup.asRestriction(), concept);
        }
		
		
		return question;
	}
	
	
	/**
	 * Only allValuesFrom and someValuesFrom restrictions are turned into question text. Any other
	 * kind gives null.
	 */
	protected QuestionForm displayRestriction( Restriction sup, OntClass currentClass) {
		QuestionForm question = null;

		if (sup.isAllValuesFromRestriction()) {
           question =  displayRestriction( "all", sup.getOnProperty(), sup.asAllValuesFromRestriction().getAllValuesFrom(),currentClass);
        }
        else if (sup.isSomeValuesFromRestriction()) {
            question = displayRestriction( "some", sup.getOnProperty(),  sup.asSomeValuesFromRestriction().getSomeValuesFrom(),currentClass);
        }
      
        return question;
    }
    
    
    /**
     * Example: for Cat with the superclass restriction hasPart some Tail and no matching prefix,
     * the body becomes "Is Cat hasPart Tail ?". The qualifier string does not appear in the text.
     */
    protected QuestionForm displayRestriction( String qualifier, OntProperty onP, Resource constraint ,OntClass curr) {
        String out = (String) renderURI( onP );
        String out2 = (String) renderConstraint(constraint);
        QuestionForm question = new QuestionForm();
     
        // A local name equal to a single space returns a QuestionForm with none of the fields
        // below set. The callers still add it because it is not null.
        if(curr.getLocalName().equals(" ") ){}
        else{
        	
     
    	  	question.questionType="trueAndfalse";
    	  	question.questionBody="Is "+curr.getLocalName()+" "+out+" "+ out2+" ?";
     		question.bloomLvl="Knowladge";
     		question.strategy="Terminology";
    	  	question.choices.add(new Choice("Yes",true,"The reason why Yes is the correct answer is due to the following :"+curr.getLocalName()+" "+out+" "+ out2));
    	  	question.keyFeedback="The reason why Yes is the correct answer is due to the following :"+curr.getLocalName()+" "+out+" "+ out2;
    	  	question.choices.add(new Choice("No",false,"The reason why No is the incorrect answer is due to the following :"+curr.getLocalName()+" "+out+" "+ out2));
         	
        }
        return question;   
    }
    
    
    
    
    
    /**
     * A union filler is rendered operand by operand. For operands A and B the result is "union{  A
     * B}", with two spaces after the brace because each operand adds its own leading space. Any
     * other filler is rendered as a single name.
     */
    protected Object renderConstraint( Resource constraint) {
        if (constraint.canAs(UnionClass.class)) {
            UnionClass uc = constraint.as( UnionClass.class );
            String r = "union{ ";

            for (Iterator<? extends OntClass> i = uc.listOperands(); i.hasNext();  ) {
                r += " " + renderURI( i.next() );
            }

            return r + "}";
        }
        else {
            return renderURI( constraint );
        }
    }
    
    /**
     * qnameFor gives a prefixed form such as ex:hasPart when a model prefix covers the URI, and
     * otherwise null, in which case the local name is used.
     */
    protected Object renderURI( Resource onP ) {
        String qName = onP.getModel().qnameFor( onP.getURI() );
        return (qName == null) ? onP.getLocalName() : qName;
    }
    
    
    
    
    /**
     * Filters the same way as displayType, but carries a second class through so the feedback can
     * name a class other than the question subject.
     */
    protected QuestionForm displayType1( OntClass sup, OntClass concept,OntClass right)
	{
		QuestionForm question=null;
		if (sup.isRestriction()) {
            question =displayRestriction1( sup.asRestriction(), concept,right);
        }
		
		
		return question;
	}
	
	
	protected QuestionForm displayRestriction1( Restriction sup, OntClass currentClass,OntClass right) {
		QuestionForm question = null;

		if (sup.isAllValuesFromRestriction()) {
           question =  displayRestriction1( "all", sup.getOnProperty(), sup.asAllValuesFromRestriction().getAllValuesFrom(),currentClass,right);
        }
        else if (sup.isSomeValuesFromRestriction()) {
            question = displayRestriction1( "some", sup.getOnProperty(),  sup.asSomeValuesFromRestriction().getSomeValuesFrom(),currentClass,right);
        }
        
        return question;
    }
    
    
    /**
     * Example: the walked class Cat, with the restriction eats some Fish and the disjoint class
     * Dog, gives "Is Dog eats Fish ?" with No correct. The feedback ends "Cat eats Fish". No is
     * added before Yes.
     */
    protected QuestionForm displayRestriction1( String qualifier, OntProperty onP, Resource constraint ,OntClass curr,OntClass right) {
        String out = (String) renderURI1( onP );
        String out2 = (String) renderConstraint1(constraint);
        QuestionForm question = new QuestionForm();
     
        if(curr.getLocalName().equals(" ") ){}
        else{	
     		question.questionType="trueAndfalse";
        	question.questionBody="Is "+curr.getLocalName()+" "+out+" "+ out2+" ?";
        	question.bloomLvl="Knowladge";
        	question.strategy="Terminology";
        	question.choices.add(new Choice("No",true,"The reason why No is the incorrect answer is due to the following :"+right.getLocalName()+" "+out+" "+ out2));
        	question.choices.add(new Choice("Yes",false,"The reason why Yes is the incorrect answer is due to the following :"+right.getLocalName()+" "+out+" "+ out2));
        	question.keyFeedback="The reason why No is the correct answer is due to the following :"+right.getLocalName()+" "+out+" "+ out2;
        	
        }
        return question;   
    }
    
    
    
    
    
    protected Object renderConstraint1( Resource constraint) {
        if (constraint.canAs(UnionClass.class)) {
            UnionClass uc = constraint.as( UnionClass.class );
            String r = "union{ ";

            for (Iterator<? extends OntClass> i = uc.listOperands(); i.hasNext();  ) {
                r += " " + renderURI1( i.next() );
            }

            return r + "}";
        }
        else {
            return renderURI1( constraint );
        }
    }
    
    protected Object renderURI1( Resource onP ) {
        String qName = onP.getModel().qnameFor( onP.getURI() );
        return (qName == null) ? onP.getLocalName() : qName;
    }
    
   
    
}
