/*
 * Holds one request payload: a question's identifiers and type data for one user and homework,
 * plus a list of CausalAnalysesBean name/id pairs, all set once through the constructors. Fields
 * stay public and mutable. Both classes implement Serializable, so an instance can be written
 * whole only if the list passed in is itself a serializable implementation.
 */
package com.ly.seventeen_shuoba.bean;

import java.io.Serializable;
import java.util.List;

public class UpTagBean implements Serializable {
    /**
     * QuestionId : 0
     * QuestionType : 0
     * Complex : 0
     * TypeName : string
     * CausalAnalyses : [{"Name":"string","Id":0}]
     * Source : 0
     * UserId : string
     * HomeworkId : 0
     */

    public int QuestionId;
    public int QuestionType;
    public int Complex;
    public String TypeName;
    public int Source;
    public String UserId;
    public int HomeworkId;
    /**
     * The constructor stores the caller's list reference without copying, so later changes to that
     * list show through this bean, and a null argument stays null.
     */
    public List<CausalAnalysesBean> CausalAnalyses;

    public UpTagBean(int QuestionId, int QuestionType, int Complex, String TypeName, int Source,
                     String UserId, int HomeworkId, List<CausalAnalysesBean> CausalAnalyses) {
        this.QuestionId = QuestionId;
        this.QuestionType = QuestionType;
        this.Complex = Complex;
        this.TypeName = TypeName;
        this.Source = Source;
        this.UserId = UserId;
        this.HomeworkId = HomeworkId;
        this.CausalAnalyses = CausalAnalyses;
    }

    public static class CausalAnalysesBean implements Serializable {
        /**
         * Name : string
         * Id : 0
         */

        public String Name;
        public int Id;

        public CausalAnalysesBean(String Name, int Id) {
            this.Name = Name;
            this.Id = Id;
        }
    }
}
