/*
 * Prints, for each named class in an ontology, the allValuesFrom and someValuesFrom restrictions
 * among its direct superclasses, one line each: the class's local name, the property and the
 * filler. main reads the model, then for every direct superclass prints that restriction first
 * against each class disjoint with the concept and then against the concept itself. The display
 * and render methods come in two parallel chains; the chain whose names end in 1 adds only a check
 * that skips a local name equal to a single space.
 */
import java.util.Iterator;

import org.apache.jena.ontology.OntClass;
import org.apache.jena.ontology.OntModel;
import org.apache.jena.ontology.OntProperty;
import org.apache.jena.ontology.ProfileRegistry;
import org.apache.jena.ontology.Restriction;
import org.apache.jena.ontology.UnionClass;
import org.apache.jena.rdf.model.ModelFactory;
import org.apache.jena.rdf.model.Resource;
import org.apache.jena.util.iterator.ExtendedIterator;

public class Super {
	
	public static void main(String[] args)
	{
		
		
		OntModel model = ModelFactory.createOntologyModel(ProfileRegistry.OWL_DL_LANG);
		// The first argument, when present, names the ontology to read; otherwise a fixed default
		// file is read.
		String filePath = ( args.length > 0 ) ? args[0] : "/Users/example-user/Desktop/node-js-getting-started/ontologies/prop.owl";
		model.read(filePath);

	
		try {
			ExtendedIterator<OntClass>i = model.listNamedClasses();
			while(i.hasNext())
			{	
				OntClass concept = i.next();
				ExtendedIterator<OntClass>superConcept = concept.listSuperClasses(true);
				while(superConcept.hasNext())
				{
					OntClass currentSuperConcept = superConcept.next();
					try {
					// Disjoint classes are paired with the concept's superclass, so a disjoint
					// class is printed with a restriction taken from the concept's superclass, not
					// from its own superclasses.
					ExtendedIterator<OntClass>sibConcept = concept.listDisjointWith();
					while(sibConcept.hasNext())
					{
						OntClass sibClass = sibConcept.next();
							displayType1(currentSuperConcept,sibClass);
					}
					displayType(currentSuperConcept,concept);
					// A restriction that cannot be rendered, such as one with an anonymous filler,
					// is skipped.
					} catch (Exception e) {
					}
				}


			}
		} catch (Exception e) {
		}
	}
	protected static void displayType(OntClass sup, OntClass subject) {
		// A named superclass is not a restriction and prints nothing.
		if (sup.isRestriction()) {
			displayRestriction(sup.asRestriction(),subject);
		}
	}
	protected static void displayRestriction(Restriction sup, OntClass currentClass) {
		// Only all-values and some-values restrictions are printed; any other kind of restriction
		// falls through both branches silently.
		if (sup.isAllValuesFromRestriction()) {
			displayRestriction("all", sup.getOnProperty(), sup.asAllValuesFromRestriction().getAllValuesFrom(), currentClass);
		} else if (sup.isSomeValuesFromRestriction()) {
			displayRestriction("some", sup.getOnProperty(), sup.asSomeValuesFromRestriction().getSomeValuesFrom(), currentClass);
		} 
	}
	
	protected static void displayRestriction(String qualifier, OntProperty onP, Resource constraint, OntClass curr) {
		String out = (String) renderURI(onP);
		String out2 = (String) renderConstraint(constraint);
		// The parts are joined with a space. Dog with ex:hasOwner and ex:Person prints
		// "Dog ex:hasOwner ex:Person".
		System.out.println(curr.getLocalName()+" "+out+" "+out2);
	}
	
	protected static Object renderConstraint(Resource constraint) {
		// A union filler is rendered as "union{ " followed by its operands, each with a space
		// before it: operands ex:A and ex:B give "union{  ex:A ex:B}".
		if (constraint.canAs(UnionClass.class)) {
			// special treatment for union classes
			UnionClass uc = constraint.as(UnionClass.class);
			String r = "union{ ";
			for (Iterator<? extends OntClass> i = uc.listOperands();  i.hasNext(); ) {
				
				r += " " + renderURI(i.next());
				
			}
			return r + "}";
		} else {
			return renderURI(constraint);
		}
	}
	
	
	protected static Object renderURI(Resource onP) {
		// Uses the model's prefix mappings to form a prefixed name, and falls back to the local
		// name when no prefix covers the URI.
		String qName = onP.getModel().qnameFor(onP.getURI());
		return (qName != null) ? qName : onP.getLocalName();
	}
	
	protected static void displayType1(OntClass sup, OntClass subject) {
		if (sup.isRestriction()) {
			displayRestriction1(sup.asRestriction(),subject);
		}
	}
	protected static void displayRestriction1(Restriction sup, OntClass currentClass) {
		if (sup.isAllValuesFromRestriction()) {
			displayRestriction1("all", sup.getOnProperty(), sup.asAllValuesFromRestriction().getAllValuesFrom(), currentClass);
		} else if (sup.isSomeValuesFromRestriction()) {
			displayRestriction1("some", sup.getOnProperty(), sup.asSomeValuesFromRestriction().getSomeValuesFrom(), currentClass);
		} 
	}
	
	protected static void displayRestriction1(String qualifier, OntProperty onP, Resource constraint, OntClass curr) {
		String out = (String) renderURI1(onP);
		String out2 = (String) renderConstraint1(constraint);
		// A class whose local name is exactly one space is not printed; all other names are.
		if(!curr.getLocalName().equals(" "))
			{System.out.println(curr.getLocalName()+" "+out+" "+out2);}
	}
	
	protected static Object renderConstraint1(Resource constraint) {
		if (constraint.canAs(UnionClass.class)) {
			// special treatment for union classes
			UnionClass uc = constraint.as(UnionClass.class);
			String r = "union{ ";
			for (Iterator<? extends OntClass> i = uc.listOperands();  i.hasNext(); ) {
				
				r += " " + renderURI1(i.next());
				
			}
			return r + "}";
		} else {
			return renderURI1(constraint);
		}
	}
	
	
	protected static Object renderURI1(Resource onP) {
		String qName = onP.getModel().qnameFor(onP.getURI());
		return (qName != null) ? qName : onP.getLocalName();
	}
}
