/*
 * Observable base holding two flags with plain accessors: attestation starts true and isSelect
 * starts false. The setters only assign the field and raise no property-change notification.
 */
package com.dorvalia.wmcamera.bean;

import com.dorvalia.wmcamera.base.BaseObservableBean;

public abstract class WaterMarkBaseBean extends BaseObservableBean {

    private boolean attestation = true;
    private boolean isSelect;

    public final boolean getAttestation() {
        return this.attestation;
    }

    public final boolean isSelect() {
        return this.isSelect;
    }

    public final void setAttestation(boolean attestation) {
        this.attestation = attestation;
    }

    public final void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
