/*
 * Holds a prescription as one nested object graph: a single visit header, then lists of per-type
 * prescriptions (each with its own medicine lines), of additional costs and of auxiliary
 * examinations. Every nested type is a static class with plain getters and setters and no logic,
 * so nothing here checks totals or whether the lists agree with one another. A caller fills
 * medicine lines into a prescription entry, entries into the list, and the lists and header into
 * this object, in any order. The getters hand back the stored list itself, so changes made through
 * a returned list alter this object.
 */
package com.lanvilix.zhenlian.module.patients.bean;

import java.util.List;
import java.io.Serializable;

/**
 * A prescription as it is opened and submitted: the visit, its prescriptions by medicine type, additional costs and auxiliary information.
 */
public class PrescriptionInfo {
    /**
     * The one visit header that every list below belongs to; it stays null until set.
     */
    private TinstitutionPatientBean tinstitutionPatient;
    /**
     * Each entry covers one medicine type; the list stays null until set.
     */
    private List<TinstitutionPrescriptionListBean> tinstitutionPrescriptionList;
    private List<TadditionalCostListBean> tadditionalCostList;
    private List<TauxiliaryInformationListBean> tauxiliaryInformationList;

    public TinstitutionPatientBean getTinstitutionPatient() {
        return tinstitutionPatient;
    }

    public void setTinstitutionPatient(TinstitutionPatientBean tinstitutionPatient) {
        this.tinstitutionPatient = tinstitutionPatient;
    }

    public List<TinstitutionPrescriptionListBean> getTinstitutionPrescriptionList() {
        return tinstitutionPrescriptionList;
    }

    public void setTinstitutionPrescriptionList(List<TinstitutionPrescriptionListBean> tinstitutionPrescriptionList) {
        this.tinstitutionPrescriptionList = tinstitutionPrescriptionList;
    }

    public List<TadditionalCostListBean> getTadditionalCostList() {
        return tadditionalCostList;
    }

    public void setTadditionalCostList(List<TadditionalCostListBean> tadditionalCostList) {
        this.tadditionalCostList = tadditionalCostList;
    }

    public List<TauxiliaryInformationListBean> getTauxiliaryInformationList() {
        return tauxiliaryInformationList;
    }

    public void setTauxiliaryInformationList(List<TauxiliaryInformationListBean> tauxiliaryInformationList) {
        this.tauxiliaryInformationList = tauxiliaryInformationList;
    }

    /**
     * The patient and the visit: who made the prescription, diagnosis and advice.
     */
    public static class TinstitutionPatientBean {
        private int patientId;
        /**
         * The creator is held both as an int id and as a name, and nothing here keeps the two in
         * step.
         */
        private int createUserId;
        private String createUserName;
        /**
         * Free text, stored as given and never checked.
         */
        private String illnessReason;
        private String illnessResult;
        /** The online inquiry the prescription is made in; 0 for none. */
        private int inquiryId;

        public int getPatientId() {
            return patientId;
        }

        public void setPatientId(int patientId) {
            this.patientId = patientId;
        }

        public int getCreateUserId() {
            return createUserId;
        }

        public void setCreateUserId(int createUserId) {
            this.createUserId = createUserId;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public void setCreateUserName(String createUserName) {
            this.createUserName = createUserName;
        }

        public String getIllnessReason() {
            return illnessReason;
        }

        public void setIllnessReason(String illnessReason) {
            this.illnessReason = illnessReason;
        }

        public String getIllnessResult() {
            return illnessResult;
        }

        public void setIllnessResult(String illnessResult) {
            this.illnessResult = illnessResult;
        }

        public int getInquiryId() {
            return inquiryId;
        }

        public void setInquiryId(int inquiryId) {
            this.inquiryId = inquiryId;
        }

    }

    /**
     * One prescription of one medicine type: doses, frequency, usage and its medicines.
     */
    public static class TinstitutionPrescriptionListBean {
        /**
         * Also held on each medicine line, and nothing here checks that a line's type matches its
         * prescription's type.
         */
        private String medicineType;
        /**
         * An int, so only whole numbers fit here, unlike the double appOpenNum that MedicineInfo
         * uses.
         */
        private int saleTotal;
        /**
         * Held as text, not as a number, so a caller parses it before doing any arithmetic with
         * it.
         */
        private String useDay;
        private String pusage;
        /**
         * The medicines of this one entry; null until set.
         */
        private List<CommodityParamListBean> commodityParamList;

        public String getMedicineType() {
            return medicineType;
        }

        public void setMedicineType(String medicineType) {
            this.medicineType = medicineType;
        }

        public int getSaleTotal() {
            return saleTotal;
        }

        public void setSaleTotal(int saleTotal) {
            this.saleTotal = saleTotal;
        }

        public String getUseDay() {
            return useDay;
        }

        public void setUseDay(String useDay) {
            this.useDay = useDay;
        }

        public String getPusage() {
            return pusage;
        }

        public void setPusage(String pusage) {
            this.pusage = pusage;
        }

        public List<CommodityParamListBean> getCommodityParamList() {
            return commodityParamList;
        }

        public void setCommodityParamList(List<CommodityParamListBean> commodityParamList) {
            this.commodityParamList = commodityParamList;
        }

        /**
         * A medicine of the prescription and how much of it is sold.
         */
        public static class CommodityParamListBean {
            /**
             * The id is a string here, while the patient and user ids of the header are ints.
             */
            private String medicineId;
            private String fullName;
            private String medicineType;
            /**
             * An int, so a whole count only.
             */
            private int saleTotal;

            public String getMedicineId() {
                return medicineId;
            }

            public void setMedicineId(String medicineId) {
                this.medicineId = medicineId;
            }

            public String getFullName() {
                return fullName;
            }

            public void setFullName(String fullName) {
                this.fullName = fullName;
            }

            public String getMedicineType() {
                return medicineType;
            }

            public void setMedicineType(String medicineType) {
                this.medicineType = medicineType;
            }

            public int getSaleTotal() {
                return saleTotal;
            }

            public void setSaleTotal(int saleTotal) {
                this.saleTotal = saleTotal;
            }

        }
    }

    /**
     * An additional cost of the visit, such as a consultation fee.
     */
    public static class TadditionalCostListBean {
        private String name;
        /**
         * A double, so sums of costs can pick up binary rounding: 0.1 + 0.2 gives
         * 0.30000000000000004.
         */
        private double cost;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getCost() {
            return cost;
        }

        public void setCost(double cost) {
            this.cost = cost;
        }

    }

    /**
     * An auxiliary examination of the visit and its result.
     */
    public static class TauxiliaryInformationListBean {
        private String name;
        /**
         * Free text, stored as given.
         */
        private String result;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

    }

    /**
     * Held as a string, unlike the int patientId and createUserId of the header.
     */
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
