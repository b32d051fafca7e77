/*
 * Loads an OWL ontology and runs each question generator in turn against the same model. It
 * gathers all their questions into one list and writes that list to a JSON file with Jackson. The
 * first argument is the ontology path. The second and third arguments are passed to every
 * generator and also joined to form the output file name.
 */
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.jena.ontology.OntModel;
import org.apache.jena.ontology.ProfileRegistry;
import org.apache.jena.rdf.model.ModelFactory;

public class ont {

	public static void main(String[] args) throws IOException {
		OntModel model = ModelFactory.createOntologyModel( ProfileRegistry.OWL_DL_LANG );
		String filePath = ( args.length > 0 ) ? args[0] : "/Users/jdoe/Downloads/onto.owl";
		model.read(filePath );
		OntUtil ontutil = new OntUtil();
        ArrayList<QuestionForm> AllQuestionGenerated=new ArrayList<QuestionForm>() ;
    	Termenology t= new Termenology();
    	DataTypeProperty dtp=new DataTypeProperty();
		
		// At least three arguments are needed, because args[1] and args[2] are read here without a
		// length check. The order of the blocks below sets the order in the output: data-type
		// questions, then super, sub and disjoint individual questions, then the two restriction
		// sets, then object-property and annotation questions.
		ArrayList<QuestionForm> QuestionsWithDataTypeProrety=dtp.generateQuestionWithDataTypeproperty(model, args[1],args[2]);
		for(QuestionForm q: QuestionsWithDataTypeProrety) {
					AllQuestionGenerated.add(q);}
		
			ArrayList<QuestionForm> QuestionsWithSuper=ontutil.generateQuestionWithSuperClassesIndividuals(model, args[1],args[2]);
	
			for(QuestionForm q: QuestionsWithSuper){
				AllQuestionGenerated.add(q);
			}
			
			ArrayList<QuestionForm> QuestionsWithSub=ontutil.generateQuestionWithSubClassesIndividuals(model, args[1],args[2]);
			for(QuestionForm q: QuestionsWithSub){
				AllQuestionGenerated.add(q);
			}
			
			
			ArrayList<QuestionForm> QuestionsWithDis=ontutil.generateQuestionWithDisClassesIndividuals(model, args[1],args[2]);
			for(QuestionForm q: QuestionsWithDis){
						AllQuestionGenerated.add(q);
			}
		
		ArrayList<QuestionForm> QuestionsWithTermSuper=t.generateQuestionWithSuperClassesRestrictions(model, args[1],args[2]);
		for(QuestionForm q: QuestionsWithTermSuper){
			AllQuestionGenerated.add(q);
		}
		
		ArrayList<QuestionForm> QuestionsWithTermDis=t.generateQuestionWithDisClassesRestrictions(model, args[1],args[2]);
		for(QuestionForm q: QuestionsWithTermDis){
			AllQuestionGenerated.add(q);
		}
		
		property p=new property();
		
		ArrayList<QuestionForm> QuestionsWithPropertyBased= p.generateQuestionWithproperty(model, args[1],args[2]);
		for(QuestionForm q: QuestionsWithPropertyBased){
			AllQuestionGenerated.add(q);
		}

		Annotation n=new Annotation();
		ArrayList<QuestionForm> QuestionsWithPropertyBasedAnno=n.AnnotaionQuestion(model, args[1],args[2]);
		for(QuestionForm q: QuestionsWithPropertyBasedAnno){
			AllQuestionGenerated.add(q);
		}

		// The output path is plain concatenation, so "out/" and "q.json" give out/q.json, while
		// "out" and "q.json" give outq.json.
		ObjectMapper mapper = new ObjectMapper();
		// Convert object to JSON file
		mapper.writeValue(new File(args[1]+args[2]), AllQuestionGenerated);
    
		
	}
}
