/*
 * Bundles a prescription to be added: one recipe header (TmedicinalRecipeBean), its detail lines
 * (RecipeDetailListBean) and medicine records (RecordMedicineInfo). All are Parcelable, so the
 * whole bundle can be passed between Android components. Each class writes its fields in a fixed
 * order and reads them back in that same order through a protected Parcel constructor, which its
 * CREATOR calls. The outer parcel nests the header with writeParcelable and the two lists with
 * writeTypedList, so a null header or list comes back as null.
 */
package com.lanvilix.zhenlian.module.working.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvilix.zhenlian.module.patients.info.RecordMedicineInfo;

import java.util.List;

public class ReaBodyAddPrescrip implements Parcelable {


    public TmedicinalRecipeBean tmedicinalRecipe;
    public List<RecipeDetailListBean> recipeDetailList;
    public List<RecordMedicineInfo> recordMedicineList;

    /**
     * Writes the header first, then the detail lines, then the medicine records; the Parcel
     * constructor reads them in exactly this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.tmedicinalRecipe, flags);
        dest.writeTypedList(this.recipeDetailList);
        dest.writeTypedList(this.recordMedicineList);
    }

    public ReaBodyAddPrescrip() {
    }

    /**
     * readParcelable needs the header's class loader to find its CREATOR, while each list is
     * rebuilt through its element type's CREATOR.
     */
    protected ReaBodyAddPrescrip(Parcel in) {
        this.tmedicinalRecipe = in.readParcelable(TmedicinalRecipeBean.class.getClassLoader());
        this.recipeDetailList = in.createTypedArrayList(RecipeDetailListBean.CREATOR);
        this.recordMedicineList = in.createTypedArrayList(RecordMedicineInfo.CREATOR);
    }

    /**
     * Lets Android rebuild the outer bundle and arrays of it when unparcelling.
     */
    public static final Parcelable.Creator<ReaBodyAddPrescrip> CREATOR = new Parcelable.Creator<ReaBodyAddPrescrip>() {
        @Override
        public ReaBodyAddPrescrip createFromParcel(Parcel source) {
            return new ReaBodyAddPrescrip(source);
        }

        @Override
        public ReaBodyAddPrescrip[] newArray(int size) {
            return new ReaBodyAddPrescrip[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * One detail line keyed by medicineId; usage and useDay are Strings (the sample usage is
     * 0.500), while eatOnce and useOnce are ints.
     */
    public static class RecipeDetailListBean implements Parcelable {
        /**
         * eatUnit : 瓶
         * eatOnce : 12
         * usage : 0.500
         * useDay : 3
         * useOnce : 1
         */
        public String medicineId;
        public String eatUnit;
        public int eatOnce;
        public String usage;
        public String useDay;
        public int useOnce;

        /**
         * Writes in an order different from the field declarations (medicineId, useOnce, usage,
         * useDay, eatUnit, eatOnce). The Parcel constructor below follows this same order, and any
         * new field must go at the same spot in both.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.medicineId);
            dest.writeInt(this.useOnce);
            dest.writeString(this.usage);
            dest.writeString(this.useDay);
            dest.writeString(this.eatUnit);
            dest.writeInt(this.eatOnce);
        }

        public RecipeDetailListBean() {
        }

        protected RecipeDetailListBean(Parcel in) {
            this.medicineId = in.readString();
            this.useOnce = in.readInt();
            this.usage = in.readString();
            this.useDay = in.readString();
            this.eatUnit = in.readString();
            this.eatOnce = in.readInt();
        }

        public static final Parcelable.Creator<RecipeDetailListBean> CREATOR = new Parcelable.Creator<RecipeDetailListBean>() {
            @Override
            public RecipeDetailListBean createFromParcel(Parcel source) {
                return new RecipeDetailListBean(source);
            }

            @Override
            public RecipeDetailListBean[] newArray(int size) {
                return new RecipeDetailListBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Recipe header in which every field is a String except the int pshare, so ids are kept as
     * text.
     */
    public static class TmedicinalRecipeBean implements Parcelable {

        /**
         * effect :  方名：祁归补血汤
         * 药物组成：黄芪30g，党参当归各15g。
         * 功能主治:补气生
         * 血。
         * id : 166365600741675008
         * keshi : 外科
         * medicineType : 自用
         * memo : 饭前
         * pname : 龙血散瘀胶囊
         * pshare : 2
         * treatment : 血瘀所致痛经，症见经色赤黑，有血块，行经腹痛；血瘀所致胸胁刺痛，痛处固定不移。
         * useDay : 3
         */

        public String effect;
        public String id;
        public String keshi;
        public String medicineType;
        public String memo;
        public String pname;
        public int pshare;
        public String treatment;
        public String useDay;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes nine values, all strings except pshare in seventh place; the Parcel constructor
         * reads them back in this order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.effect);
            dest.writeString(this.id);
            dest.writeString(this.keshi);
            dest.writeString(this.medicineType);
            dest.writeString(this.memo);
            dest.writeString(this.pname);
            dest.writeInt(this.pshare);
            dest.writeString(this.treatment);
            dest.writeString(this.useDay);
        }

        public TmedicinalRecipeBean() {
        }

        /**
         * Mirrors writeToParcel with one read per field; a read out of order would shift every
         * later field.
         */
        protected TmedicinalRecipeBean(Parcel in) {
            this.effect = in.readString();
            this.id = in.readString();
            this.keshi = in.readString();
            this.medicineType = in.readString();
            this.memo = in.readString();
            this.pname = in.readString();
            this.pshare = in.readInt();
            this.treatment = in.readString();
            this.useDay = in.readString();
        }

        public static final Parcelable.Creator<TmedicinalRecipeBean> CREATOR = new Parcelable.Creator<TmedicinalRecipeBean>() {
            @Override
            public TmedicinalRecipeBean createFromParcel(Parcel source) {
                return new TmedicinalRecipeBean(source);
            }

            @Override
            public TmedicinalRecipeBean[] newArray(int size) {
                return new TmedicinalRecipeBean[size];
            }
        };
    }
}
