/*
 * Builds the service request with function id 20056, which sends a user number, passwords and a
 * department number. It reads error_info back. Three alias setters (setAccount, setPassword and
 * setCode) delegate to those setters, so each pair writes one column. Setters are skipped when
 * dataSet is null, which can only happen with the byte-array constructor.
 */
package com.wellebex.net.packet.service;

public final class PasswordRequest extends ServiceRequest {
    public PasswordRequest(byte[] bytes) {
		super(bytes);
		setFunctionId(20056);
	}
    
    public PasswordRequest() {
		super(20056);
	}

	public final void setPasswords(String vcPasswords) {
		if (this.dataSet != null) {
			this.dataSet.addStringColumn("vc_passwords");
			if (this.dataSet.getPosition() == 0) {
				this.dataSet.isModified();
			}
			this.dataSet.setString("vc_passwords", vcPasswords);
		}
	}

	public final void setUserNo(String vcUserNo) {
		if (this.dataSet != null) {
			this.dataSet.addStringColumn("vc_user_no");
			if (this.dataSet.getPosition() == 0) {
				this.dataSet.isModified();
			}
			this.dataSet.setString("vc_user_no", vcUserNo);
		}
	}

	public final void setDepartNo(String lDepartNo) {
		if (this.dataSet != null) {
			this.dataSet.addStringColumn("l_depart_no");
			if (this.dataSet.getPosition() == 0) {
				this.dataSet.isModified();
			}
			// The department number is stored as a string column, not as a long.
			this.dataSet.setString("l_depart_no", lDepartNo);
		}
	}

	@Override
	public final String getErrorInfo() {
        return ((this.dataSet == null)?"":this.dataSet.getValue("error_info"));
     }

    /*
     * 与 setUserNo 相同
     */
    public final void setAccount(String value) {
        // setAccount and setUserNo both write vc_user_no, so the last call wins. The same holds
        // for the other two alias pairs below.
        setUserNo(value);
    }

    /*
     * 与 setPasswords 相同
     */
    public final void setPassword(String value) {
        setPasswords(value);
    }

    /*
     * 与 setDepartNo 相同
     */
    public final void setCode(String value) {
        setDepartNo(value);
    }
}
