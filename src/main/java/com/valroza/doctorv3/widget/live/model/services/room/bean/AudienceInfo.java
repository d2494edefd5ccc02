package com.valroza.doctorv3.widget.live.model.services.room.bean;

import java.util.Objects;

/**
 * A member of a live room; two entries are the same member when their user ids match.
 */
public class AudienceInfo {
    private String userId;
    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    @Override
    public boolean equals(Object o) {
        // Two entries whose user ids are both null also count as equal.
        return o instanceof AudienceInfo && Objects.equals(userId, ((AudienceInfo) o).userId);
    }

    @Override
    public int hashCode() {
        // Matches equals, so sets and maps treat entries with the same id as one member.
        return Objects.hashCode(userId);
    }
}
