/*
 * Builds the service request with function id 20453, which sends an action flag and up to two
 * mobile numbers. It reads error_info back, and only the no-arg constructor exists, so the dataSet
 * always comes from ResponsePacket's fresh dataset.
 */
package com.wellebex.net.packet.service;

public final class MobileRequest extends ServiceRequest {
    public MobileRequest() {
		super(20453);
	}

	public final void setActionIn() {
		if (this.dataSet != null) {
			this.dataSet.addStringColumn("l_action_in");
			if (this.dataSet.getPosition() == 0) {
				this.dataSet.isModified();
			}
			// The action flag is fixed at 1 for every call, because the method takes no argument.
			this.dataSet.setLong("l_action_in", 1L);
		}
	}

	public final void setMobileTel(String vcMobileTel) {
		if (this.dataSet != null) {
			this.dataSet.addStringColumn("vc_mobile_tel");
			if (this.dataSet.getPosition() == 0) {
				this.dataSet.isModified();
			}
			this.dataSet.setString("vc_mobile_tel", vcMobileTel);
		}
	}

    public final void setMobileTel2(String vcMobileTel2) {
        if (this.dataSet != null) {
            this.dataSet.addStringColumn("vc_mobile_tel2");
            if (this.dataSet.getPosition() == 0) {
                this.dataSet.isModified();
            }
            // The second number goes into its own vc_mobile_tel2 column and does not replace
            // vc_mobile_tel.
            this.dataSet.setString("vc_mobile_tel2", vcMobileTel2);
        }
    }
	
	@Override
	public final String getErrorInfo() {
		// Only the error_info column is read, so a message stored through setErrorInfo is not
		// returned.
		return ((this.dataSet == null)?"":this.dataSet.getValue("error_info"));
	}
}
