/**
 * Scores how alike two class names are for Annotation's wrong choices.
 */
public class Smilarity {

	/**
	 * Counts the positions, from the first character to the end of the shorter name, at which
	 * both names hold the same character. Case counts, so "Mammal" and "Mamba" score 4.
	 */
	public int matches(String a, String b) {
		int count = 0;
		for (int idx = 0; idx < Math.min(a.length(), b.length()); idx++) {
			if (a.charAt(idx) == b.charAt(idx)) {
				count++;
			}
		}
		return count;
	}
}
