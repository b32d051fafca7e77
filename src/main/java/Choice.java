/**
 * Holds one answer option: its text, whether it is the key, and its feedback; id stays 0 unless
 * the four-argument constructor sets it.
 */
public class Choice {
    public int id;
	public String text; 
	public boolean isCorrectAnswer;
	public String feedBack; 

    public Choice(String text, boolean isCorrect, String feedBack) {
		this.text = text;
		this.isCorrectAnswer = isCorrect;
		this.feedBack = feedBack;
    }

    public Choice(String text, boolean isCorrect, String feedBack, int id) {
		this.text = text;
		this.isCorrectAnswer = isCorrect;
		this.feedBack = feedBack;
		this.id = id;
    }
}
