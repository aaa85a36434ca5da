/*
 * Each constant carries an integer tag and returns fixed title and body strings through switch
 * statements. ActivityClose and ActivityClose2 share tag 3 and return the same title and content,
 * so they differ only by identity and ordinal.
 */
package com.draranex.platform;

public enum NotificationType {
    SpecialLayer(1),
    ActivityOpen(2),
    ActivityClose(3),
    ActivityClose2(3),
    ;

    /**
     * Public and not final, so it can be reassigned at runtime. It is also not unique across
     * constants.
     */
    public int eventTag;

    NotificationType(int tag) {
        eventTag = tag;
    }

    public String getContent() {
        switch (this) {
            case SpecialLayer:
                return "Go on \uD83D\uDCAA and keep up your battle！";
            case ActivityOpen:
                return "Come and get a special monster for a limited time!\uD83D\uDCAA";
            case ActivityClose:
            case ActivityClose2:
                return "It's Now or Never！⚔️  Let's hit the adventure.";
        }
        // No current constant reaches this line, since each one has a case. It returns the
        // four-letter text "null", not a null reference.
        return "null";
    }

    public String getTitle() {
        switch (this) {
            case SpecialLayer:
                return "\uD83D\uDD70The mine has been opened up!";
            case ActivityOpen:
                return "\uD83C\uDF89\uD83C\uDF89The New map is open!";
            case ActivityClose:
            case ActivityClose2:
                return "\uD83D\uDD14 The unusual map about to close！⏰\uD83D\uDD1A";
        }
        return "null";
    }
}
