/*
 * A plain holder for one generated question: stem, strategy label, Bloom level, key feedback and a
 * choice list that starts empty.
 */
import java.util.ArrayList;

public class QuestionForm {
    public String questionBody;
    public String questionType;
	public ArrayList<Choice> choices = new ArrayList<Choice>();
    public String strategy;
    public String bloomLvl;
    public String keyFeedback;
	public String id;
}
