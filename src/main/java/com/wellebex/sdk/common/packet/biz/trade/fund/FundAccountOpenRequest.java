/*
 * Builds the function 7418 fund-account opening request. It collects the applicant's identity,
 * address and contact data, plus the fund company, market code, stock account, action type and
 * apply type. Sixteen setters each write one string column, and all of them share the one data row
 * appended by whichever setter runs first. Call order is therefore free, and the request always
 * describes a single applicant. No setter validates or reformats its value, and every setter does
 * nothing when dataSet is null.
 */
package com.wellebex.sdk.common.packet.biz.trade.fund;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 功能号 7418 的基金账户开户包
 */
public final class FundAccountOpenRequest extends BaseRequest {

    public FundAccountOpenRequest() {
        super(7418);
    }

    public final void setActionType(String actionType) {
        // This uses the same guard as every setter below: a null dataSet means the value is
        // dropped without any signal.
        if (dataSet != null) {
            dataSet.addColumn("action_type");
            // The first setter called on an empty set appends the row. For example, calling
            // setClientName first and then setActionType leaves one row holding both values.
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("action_type", actionType);
        }
    }

    /**
     * fund_company is written as given; no lookup or check against known companies happens here.
     */
    public final void setFundCompany(String fundCompany) {
        if (dataSet != null) {
            dataSet.addColumn("fund_company");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("fund_company", fundCompany);
        }
    }

    public final void setStockAccount(String stockAccount) {
        if (dataSet != null) {
            dataSet.addColumn("stock_account");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("stock_account", stockAccount);
        }
    }

    public final void setMarketCode(String marketCode) {
        if (dataSet != null) {
            dataSet.addColumn("market_code");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("market_code", marketCode);
        }
    }

    /**
     * Neither apply_type nor action_type gets a default in this class; a column is added here only
     * when its setter runs.
     */
    public final void setApplyType(String applyType) {
        if (dataSet != null) {
            dataSet.addColumn("apply_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("apply_type", applyType);
        }
    }

    /**
     * client_name is written unchanged, so trimming or length limits are up to the caller.
     */
    public final void setClientName(String clientName) {
        if (dataSet != null) {
            dataSet.addColumn("client_name");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("client_name", clientName);
        }
    }

    /**
     * id_kind and id_no are written independently, so nothing here ensures they are set together
     * or agree.
     */
    public final void setIdKind(String idKind) {
        if (dataSet != null) {
            dataSet.addColumn("id_kind");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("id_kind", idKind);
        }
    }

    public final void setIdNo(String idNo) {
        if (dataSet != null) {
            dataSet.addColumn("id_no");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("id_no", idNo);
        }
    }

    /**
     * nationality is a free string column like the others; no code list is enforced in this class.
     */
    public final void setNationality(String nationality) {
        if (dataSet != null) {
            dataSet.addColumn("nationality");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("nationality", nationality);
        }
    }

    /**
     * Address, zip code, telephone, mobile and email each get their own column and are stored
     * exactly as passed.
     */
    public final void setAddress(String address) {
        if (dataSet != null) {
            dataSet.addColumn("address");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("address", address);
        }
    }

    public final void setZipCode(String zipCode) {
        if (dataSet != null) {
            dataSet.addColumn("zip_code");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("zip_code", zipCode);
        }
    }

    public final void setTelephone(String telephone) {
        if (dataSet != null) {
            dataSet.addColumn("telephone");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("telephone", telephone);
        }
    }

    /**
     * mobile and telephone are separate columns, so filling one does not fill the other.
     */
    public final void setMobile(String mobile) {
        if (dataSet != null) {
            dataSet.addColumn("mobile");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("mobile", mobile);
        }
    }

    public final void setEmail(String email) {
        if (dataSet != null) {
            dataSet.addColumn("email");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("email", email);
        }
    }

    /**
     * The contact_ setters write columns separate from the applicant's id, address and telephone,
     * so setting one group leaves the other unchanged.
     */
    public final void setContactIdKind(String contactIdKind) {
        if (dataSet != null) {
            dataSet.addColumn("contact_id_kind");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("contact_id_kind", contactIdKind);
        }
    }

    public final void setContactIdNo(String contactIdNo) {
        if (dataSet != null) {
            dataSet.addColumn("contact_id_no");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("contact_id_no", contactIdNo);
        }
    }

    public final void setContactAddress(String contactAddress) {
        if (dataSet != null) {
            dataSet.addColumn("contact_address");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("contact_address", contactAddress);
        }
    }

    /**
     * This is the last setter; like the others, it touches only its own column in the shared row.
     */
    public final void setContactTelephone(String contactTelephone) {
        if (dataSet != null) {
            dataSet.addColumn("contact_telephone");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("contact_telephone", contactTelephone);
        }
    }
}
