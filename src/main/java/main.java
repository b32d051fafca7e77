/*
 * Loads an ontology from the first argument or a built-in path and prints a line for each direct
 * subclass of each class disjoint with a named class. Each line pairs the named class with a key
 * taken from that class's own direct subclasses. A failure while listing one disjoint class's
 * subclasses skips only that class.
 */
import java.util.Iterator;

import org.apache.jena.ontology.OntClass;
import org.apache.jena.ontology.OntModel;
import org.apache.jena.ontology.ProfileRegistry;
import org.apache.jena.rdf.model.ModelFactory;
import org.apache.jena.util.iterator.ExtendedIterator;

public class main {

    public static void main(String[] args)
    {
    	
    	OntModel model = ModelFactory.createOntologyModel( ProfileRegistry.OWL_DL_LANG );
    	
    	String filePath = ( args.length > 0 ) ? args[0] : "/Users/jdoe/Desktop/node-js-getting-started/ontologies/prop.owl";
    	model.read(filePath);
    	Iterator<OntClass> i = model.listNamedClasses();
    	while(i.hasNext())	{
    		OntClass concept= i.next();
    // retriveKey returns the local name of the last direct subclass the iterator yields, or null
    // when there is none, and the printed line then shows "null".
    String key=retriveKey(model,concept);
 		Iterator<OntClass> disjointconcept= concept.listDisjointWith();
	while (disjointconcept.hasNext()){
		OntClass currentDisjointConcept= disjointconcept.next();
try {
	    	ExtendedIterator<OntClass> subsOfDis=currentDisjointConcept.listSubClasses(true);
	    	while(subsOfDis.hasNext()){
	    		OntClass currentsubDis=subsOfDis.next();
			


				System.out.print(concept.getLocalName()+" has sub class  " +key+"\n");				
				System.out.print("dis	"+currentsubDis.getLocalName()+"\n");
	    	}
}catch(Exception e){}
			 		}
	 
    	}
    }
    
    
    public static String retriveKey(OntModel model,OntClass cls){
    	String key = null;
    	ExtendedIterator<OntClass> subs=cls.listSubClasses(true);
    	while(subs.hasNext()){
    	OntClass currentSubConcept= subs.next();
    	key=currentSubConcept.getLocalName();
    	}
    	return key;
    }
    
    }
