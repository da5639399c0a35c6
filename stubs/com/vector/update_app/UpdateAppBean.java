// Stand-in for UpdateAppManager's UpdateAppBean (not served by any registry): only the members this app calls.
package com.vector.update_app;

public class UpdateAppBean {
    private String update;
    private boolean constraint;
    private String apkFileUrl;
    private String newVersion;

    public String getUpdate() {
        return update;
    }

    /** "Yes" means a newer version is available. */
    public UpdateAppBean setUpdate(String update) {
        this.update = update;
        return this;
    }

    public boolean isConstraint() {
        return constraint;
    }

    /** true means the update dialog cannot be dismissed. */
    public UpdateAppBean setConstraint(boolean constraint) {
        this.constraint = constraint;
        return this;
    }

    public String getApkFileUrl() {
        return apkFileUrl;
    }

    public UpdateAppBean setApkFileUrl(String apkFileUrl) {
        this.apkFileUrl = apkFileUrl;
        return this;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public UpdateAppBean setNewVersion(String newVersion) {
        this.newVersion = newVersion;
        return this;
    }
}
