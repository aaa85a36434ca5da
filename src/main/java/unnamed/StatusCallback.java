package unnamed;

public interface StatusCallback {
    void setTitle(String title);
    void setMessage(String message);
    void setVisible(boolean visible);
    void setState(boolean isPlaying, int state, String message);
}
