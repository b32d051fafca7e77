/*
 * Builds fill-in-the-blank questions from the comments on named ontology classes. A class's
 * comment becomes the stem text and its local name the key. Every named class is then compared
 * with every other through an integer score, and up to three partners whose names pass the
 * length-band threshold become distractors, each carrying its own comment as feedback. Choices
 * build up on one QuestionForm per class, and only forms that end with four choices are returned.
 * A class therefore needs a comment and three matching partners to yield a question.
 */
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.jena.ontology.OntClass;
import org.apache.jena.ontology.OntModel;

public class Annotation {
	Smilarity S = new Smilarity();

	/**
	 * Walks the named classes twice, one loop inside the other, so the pairing work grows with the
	 * square of the class count. A class with no comment gets no key and also no distractors,
	 * because every band checks the comment first.
	 */
	public ArrayList<QuestionForm> AnnotaionQuestion(OntModel model, String path, String filename) throws IOException 
	{
		ArrayList<QuestionForm> allQuestions = new ArrayList<QuestionForm>();
		String anno = null;
		String key=null;
		
	        Iterator i = model.listNamedClasses();
	        boolean flag=true;
		    
			while (i.hasNext()) 
			{
				flag=true;
				// count caps the distractors per question at three and is reset for each outer
				// class, so the first three qualifying partners in iteration order win.
				int count=0;
				OntClass cls = (OntClass) i.next();
				String name = cls.getLocalName();
				anno = cls.getComment(null);
				QuestionForm question = new QuestionForm();			
				question.strategy = "property";
				
                if(anno !=null) {
                	key=name;
                	question.questionBody="Analyse the following text and decide which one of the following words is a correct replacement for the blank space in the text: ’A "+"\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640\u0640"+anno;
                	question.keyFeedback="The reason why"+key+" is correct answer is due to the following: "+key+" is "+anno;
                	question.choices.add(new Choice(key,true,"The reason why "+key+" is correct answer is due to the following: "+key+" is "+anno));
                }		  

			    // Every other named class whose name is similar enough becomes a distractor
			    Iterator s=model.listNamedClasses();
			    
			   	while(s.hasNext()) {
			   		flag=true;
			   			OntClass clss=(OntClass) s.next();
			   			String name1=clss.getLocalName();
			   			// The score is computed for every pair, including a class with itself; the
			   			// name-equality check in each band keeps a class from becoming its own
			   			// distractor.
			   			int matching=S.matches(name,name1);

			   			// Both names must fall in the same band to pair. Under 5 characters needs
			   			// a score of at least 2, 5 to 9 needs at least 3, 10 to 14 needs more than
			   			// 8, 15 to 19 needs more than 14, and 20 and over needs more than 15.
			   			if(name.length()<5&&name1.length()<5&&matching>=2&&!name.equals(name1)) {
				 		anno = cls.getComment(null);

			   				if(anno !=null) {
			   					if(flag==true) {
			   						flag=false;
			   					}
			   		if(count<3) 
			   							{
			   						// The distractor's feedback uses its own comment; when that
			   						// comment is null, string concatenation inserts the text null.
			   						String distAnno = clss.getComment(null);
			   						String dist=name1;
			   									question.choices.add(new Choice(dist,false,"The reason why "+dist+
			   											" is incorrect answer is due to the following: "+dist+"  is "+
			   											distAnno+""));
			   			    	count++;
			   					System.out.print("\n");
			   								}
			   					}
			   				}
			   	
			   		// Band of 5 to 9 characters. A 4-letter name and a 6-letter name fall in
			   		// different bands and are never paired, whatever their score.
			   		if(name.length()>4&&name1.length()<10&&name1.length()>4&&name.length()<10) {
			   			 if(matching>=3) {
			   				if(!name.equals(name1)) {
			   					if(anno !=null) {
		
			   						flag=true;
			   					
			   						String distAnno = clss.getComment(null);
			   					if(count<3) 
			   								{
			   						String dist=name1;
			   				question.choices.add(new Choice(dist,false,"The reason why "+dist+
												" is incorrect answer is due to the following: "+dist+"  is "+
												distAnno+""));
			   						count++;
			   							}
			   					
			   					}
			   				}
			   				}
			   			}
			   	
			   		// Band of 10 to 14 characters, where the score must exceed 8: a 12-character
			   		// pair scoring 9 qualifies, and one scoring 8 does not.
			   		if(name.length()>9&&name1.length()>9&&name.length()<15&&name1.length()<15) {
			   			 flag=true;
			   			 if(matching>8) {
			   				if(!name.equals(name1)) {
			   					if(anno !=null) {
		
			   					
			   						String distAnno = clss.getComment(null);
			   						if(flag==true) {
			   							flag=false;
			   						}
			   					if(count<3) 
			   								{
			   						flag=false;
			   						String dist=name1;
			   				question.choices.add(new Choice(dist,false,"The reason why "+dist+
												" is incorrect answer is due to the following: "+dist+"  is "+
												distAnno+""));
			   						count++;

			   			    	System.out.print("\n");
			   								}
			   					
			   					}
			   				}
			   				}
			   			}

			   		if(name.length()>14&&name1.length()>14&&name.length()<20&&name1.length()<20) {
			   				 flag=true;
							if(matching>14)
								{
								
			   				if(!name.equals(name1)) {
			   					if(anno !=null) {
		
			   						String distAnno = clss.getComment(null);
			   						if(flag==true) {
			   							flag=false;
			   						}
			   							if(count<3) 
			   									{
			   							String dist=name1;
			   					question.choices.add(new Choice(dist,false,"The reason why"+dist+
												" is incorrect answer is due to the following: "+dist+"  is"+
												distAnno+""));
			   							count++;
			   				    	
			   			    	System.out.print("\n");
			   							}

			   					}
			   				}
								}
			   			}

			   		// This band has no upper bound, so any two names of 20 or more characters
			   		// share it.
			   		if(name.length()>19&&name1.length()>19) {
			   				 flag=true;
							if(matching>15)
								{
								
			   				if(!name.equals(name1)) {
			   					if(anno !=null) {
		
			   						String distAnno = clss.getComment(null);
			   						if(flag==true) {
			   							flag=false;
			   						}
			   					if(count<3) 
			   								{
			   						String dist=name1;
			   				question.choices.add(new Choice(dist,false,"The reason why "+dist+
											" is incorrect answer is due to the following: "+dist+"  is "+
											distAnno+""));
			   						count++;
			   				    	
			   			    	System.out.print("\n");
			   								}

			   					}
			   				}
								}
			   			}
			   		}
			   		// The key is added at most once and distractors at most three times, so more
			   		// than three choices means exactly the key plus three distractors.
			   		if(question.choices.size()>3)
			   			allQuestions.add(question);
			}
		return allQuestions;

	}
}
