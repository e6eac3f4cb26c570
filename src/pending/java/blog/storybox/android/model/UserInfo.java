/*
 * Holds a user's id, name, company, roles, zip modification date, fonts and two permission flags.
 * It can be filled field by field or copied from a UserRecord, and toString lists every field.
 */
package blog.storybox.android.model;

import blog.storybox.android.data.sources.room.entities.user.UserRecord;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class UserInfo {

    public String id;

    public String username;

    public String companyId;

    public String[] roles;

    public Date zipLastModified;

    public List<UserFont> fonts;

    /**
     * Stays true for objects made with the no-argument constructor; the record constructor
     * overwrites it.
     */
    public boolean shareVideoPermission = true;

    public boolean hasDisclaimer = false;

    public UserInfo() {
    }

    @Override
    public String toString() {
        return "UserInfo{" +
                "id='" + id + '\'' +
                ", username='" + username + '\'' +
                ", companyId='" + companyId + '\'' +
                ", roles=" + Arrays.toString(roles) +
                ", zipLastModified=" + zipLastModified +
                ", fonts=" + fonts +
                ", shareVideoPermission=" + shareVideoPermission +
                ", hasDisclaimer=" + hasDisclaimer +
                '}';
    }

    /**
     * Copies five fields from the record. Roles and fonts stay null, and hasDisclaimer keeps its
     * false default.
     */
    public UserInfo(final UserRecord userRecord) {

        id = userRecord.getId();
        username = userRecord.getUsername();
        companyId = userRecord.getCompanyId();
        zipLastModified = userRecord.getZipLastModified();
        shareVideoPermission = userRecord.getShareVideoPermission();

    }
}
