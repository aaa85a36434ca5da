/*
 * A row fixture whose name carries a numeric index, parsed each time the name is set.
 */
package unnamed;

public class NumberedEntry extends FixtureData {
    protected int index;

    @Override
    public void setName(String rowName) {
        // The parent sets name first, and the parse below reads it: "row12" gives 12. A name
        // shorter than three characters throws, and so does a non-numeric tail.
        super.setName(rowName);

        // the number follows a three-character prefix
        index = Integer.parseInt(name.substring(3));
    }

    @Override
    public boolean hasIndex() {
        return true;
    }
}
