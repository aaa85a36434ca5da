package unnamed;

public class NumberedEntry extends FixtureData {
    protected int index;

    @Override
    public void setName(String rowName) {
        super.setName(rowName);

        // the number follows a three-character prefix
        String num = name.substring(3);
        index = Integer.parseInt(num);
    }

    @Override
    public boolean hasIndex() {
        return true;
    }
}
