/*
 * Holds one colour theme as four int colours, an int id and a name, and makes it Parcelable so it
 * can travel in Intents and Bundles. writeToParcel and the Parcel constructor must handle the six
 * fields in the same order, and CREATOR is how Android rebuilds an instance from a Parcel.
 */
package com.valnovex.root.appacademico.modelo;

import android.os.Parcel;
import android.os.Parcelable;

public class Temas implements Parcelable{

    private int darkPrimaryColor;
    private int primaryColor;
    private int accentColor;
    private int extraColor;
    private int idColor;
    private String nombreTema;

    /**
     * Android requires this public static field to be named CREATOR. createFromParcel delegates to
     * the Parcel constructor, and newArray allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<Temas> CREATOR
            = new Parcelable.Creator<Temas>() {
        public Temas createFromParcel(Parcel in) {
            return new Temas(in);
        }

        public Temas[] newArray(int size) {
            return new Temas[size];
        }
    };

    /**
     * Leaves every colour and the id at 0 and the name null until the setters are called.
     */
    public Temas() {
    }

    public Temas(int darkPrimaryColor, int primaryColor, int accentColor, int extraColor, int idColor, String nombreTema) {
        this.darkPrimaryColor = darkPrimaryColor;
        this.primaryColor = primaryColor;
        this.accentColor = accentColor;
        this.extraColor = extraColor;
        this.idColor = idColor;
        this.nombreTema = nombreTema;
    }

    /**
     * Reads in the exact order writeToParcel writes: the four colours, idColor, then the name.
     * Changing the order on only one side silently swaps values between fields.
     */
    protected Temas(Parcel in) {
        darkPrimaryColor = in.readInt();
        primaryColor = in.readInt();
        accentColor = in.readInt();
        extraColor = in.readInt();
        idColor = in.readInt();
        nombreTema = in.readString();
    }

    public int getDarkPrimaryColor() {
        return darkPrimaryColor;
    }

    public void setDarkPrimaryColor(int darkPrimaryColor) {
        this.darkPrimaryColor = darkPrimaryColor;
    }

    public int getPrimaryColor() {
        return primaryColor;
    }

    public void setPrimaryColor(int primaryColor) {
        this.primaryColor = primaryColor;
    }

    public int getAccentColor() {
        return accentColor;
    }

    public void setAccentColor(int accentColor) {
        this.accentColor = accentColor;
    }

    public int getExtraColor() {
        return extraColor;
    }

    public void setExtraColor(int extraColor) {
        this.extraColor = extraColor;
    }

    public int getIdColor() {
        return idColor;
    }

    public void setIdColor(int idColor) {
        this.idColor = idColor;
    }

    public String getNombreTema() {
        return nombreTema;
    }

    public void setNombreTema(String nombreTema) {
        this.nombreTema = nombreTema;
    }


    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    /**
     * si seagrega un nuevo campo hay que agregar parcel
     * @param parcel
     * @param i
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(darkPrimaryColor);
        parcel.writeInt(primaryColor);
        parcel.writeInt(accentColor);
        parcel.writeInt(extraColor);
        parcel.writeInt(idColor);
        parcel.writeString(nombreTema);
    }
}
