/*
 * Private fields with getters carry the account, VIP counters and class list. The fields from
 * LimitServiceTime to IsBindThreeAssistants are public and have no getters, so callers read them
 * directly. UserClassList holds one UserClassListBean per class, each giving class, grade and
 * school as an id and a name.
 */
package com.ly.seventeen_shuoba.bean;

import java.util.List;

/**
 * The login answer, flat: Code ("0000" on success, "9999" on failure) and Message beside the
 * user's account, VIP state, session token and classes.
 */
public class NewLoginBean {

    private String Code;
    private String Message;
    private int UserId;
    /**
     * A String, unlike the int flags around it.
     */
    private String Type;
    private String UserName;
    private String UserRealName;
    private int Vip;
    private int OldVip;
    private int RemainDay;
    /**
     * An int flag, while IsBindThreeAssistants below is a boolean; both read as 0 or false when
     * unset.
     */
    private int IsBindPhone;
    private int VipCount;
    private int LoginDays;
    private int IsBind;
    private String TeachingMaterialName;
    /**
     * May be null when no value was set; the getter returns this same list, so a change made
     * through it shows in this bean.
     */
    private List<UserClassListBean> UserClassList;

    public int LimitServiceTime;
    public int VipSource;
    public String HeadImage;
    public String Phone;
    /**
     * Only held here; this class neither stores it elsewhere nor refreshes it.
     */
    public String Token;
    public String SystemTag;
    public String Auth;
    /**
     * Kept as text and not parsed into a date here.
     */
    public String VipEndTime;
    public boolean IsBindThreeAssistants;

    public String getCode() {
        return Code;
    }

    public String getMessage() {
        return Message;
    }

    public int getUserId() {
        return UserId;
    }

    public String getType() {
        return Type;
    }

    public String getUserName() {
        return UserName;
    }

    public String getUserRealName() {
        return UserRealName;
    }

    public int getVip() {
        return Vip;
    }

    public int getOldVip() {
        return OldVip;
    }

    public int getRemainDay() {
        return RemainDay;
    }

    public int getIsBindPhone() {
        return IsBindPhone;
    }

    public int getVipCount() {
        return VipCount;
    }

    public int getLoginDays() {
        return LoginDays;
    }

    public int getIsBind() {
        return IsBind;
    }

    public String getTeachingMaterialName() {
        return TeachingMaterialName;
    }

    public List<UserClassListBean> getUserClassList() {
        return UserClassList;
    }

    /**
     * One class the student belongs to.
     */
    public static class UserClassListBean {
        private int ClassId;
        private String ClassName;
        private int GradeId;
        private String GradeName;
        private int SchoolId;
        private String SchoolName;

        public int getClassId() {
            return ClassId;
        }

        public String getClassName() {
            return ClassName;
        }

        public int getGradeId() {
            return GradeId;
        }

        public String getGradeName() {
            return GradeName;
        }

        public int getSchoolId() {
            return SchoolId;
        }

        public String getSchoolName() {
            return SchoolName;
        }
    }
}
