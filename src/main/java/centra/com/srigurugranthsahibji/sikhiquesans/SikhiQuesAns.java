/*
 * A mutable pair with a no-argument constructor and a getter and setter for the question and the
 * answer, both null until set.
 */
package centra.com.srigurugranthsahibji.sikhiquesans;

/**
 * A Sikhi question and its answer.
 */
public class SikhiQuesAns {
    private String question;
    private String answer;

    public SikhiQuesAns() {
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
