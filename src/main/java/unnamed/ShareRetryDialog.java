/*
 * Only passes share type 4 and its own package item to ShareRewardDialog, which does all the work.
 */
package unnamed;

/**
 * Share reward prompt for share key "4", the share to try again: the same page as
 * ShareRewardDialog with its own package item.
 */
public class ShareRetryDialog extends ShareRewardDialog {
    public ShareRetryDialog() {
        super(4, "invite/页面_奖励重试");
    }
}
