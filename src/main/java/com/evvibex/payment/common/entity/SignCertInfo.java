/*
 * Holds the details of a signing certificate: a KeyStore together with its path, password and id,
 * each with a plain getter and setter. The class neither loads the key store from the path nor
 * checks that the fields agree.
 */
package com.evvibex.payment.common.entity;

import java.security.KeyStore;

public class SignCertInfo {
    private KeyStore signCertKeyStore;

    private String signCertPath;

    private String signCertId;

    public KeyStore getSignCertKeyStore() {
        return signCertKeyStore;
    }

    public void setSignCertKeyStore(KeyStore signCertKeyStore) {
        this.signCertKeyStore = signCertKeyStore;
    }

    public String getSignCertPwd() {
        return signCertPwd;
    }

    public void setSignCertPwd(String signCertPwd) {
        this.signCertPwd = signCertPwd;
    }

    private String signCertPwd;

    public String getSignCertPath() {
        return signCertPath;
    }

    public void setSignCertPath(String signCertPath) {
        this.signCertPath = signCertPath;
    }

    public String getSignCertId() {
        return signCertId;
    }

    public void setSignCertId(String signCertId) {
        this.signCertId = signCertId;
    }

}
