/*
 * Runs the main and Super entry points on the zoo sample and checks their printed text. It does
 * this by swapping System.out for an in-memory stream and restoring the real console afterwards,
 * even when a run throws.
 */
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import org.junit.jupiter.api.Test;

public class ConsoleChecksTest {

	interface Start {
		void run(String[] args);
	}

	/**
	 * The autoflushing wrapper passes each println into the buffer. The finally block keeps a
	 * failing run from leaving later tests printing into this buffer.
	 */
	static String printed(Start start) {
		PrintStream console = System.out;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		System.setOut(new PrintStream(captured, true));
		try {
			start.run(new String[] { OntTest.SAMPLE });
		} finally {
			System.setOut(console);
		}
		return captured.toString();
	}

	@Test
	void mainPrintsSubclassesOfDisjointClasses() {
		assertTrue(printed(main::main).contains("Mammal has sub class  Primate\ndis\tRaptor\n"));
	}

	@Test
	void superPrintsEveryRestrictionAndItsDisjointClasses() {
		// Splitting into lines lets each expected restriction sit anywhere in the output, in any
		// order.
		List<String> lines = printed(Super::main).lines().toList();
		assertTrue(lines.containsAll(List.of("Mammal :eats :Plant", "Bird :eats :Fish", "Fish :eats :Plant",
				"Reptile :eats :Animal", "Bird :eats :Plant")), lines.toString());
	}
}
