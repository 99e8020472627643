/*
 * Holds either a text with its solution number or two integer positions; each constructor fills
 * one pair only.
 */
package prisavan.probleme.probleme.de.math;

public class Item {
    String Text;
    int solution;
    int postion1, postion2;

    Item(String Text, int solution) {
        this.Text = Text;
        this.solution = solution;
    }

    Item(int postion1, int postion2) {
        this.postion1 = postion1;
        this.postion2 = postion2;
    }
}
