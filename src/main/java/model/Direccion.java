/*
 * Holds one address as plain fields, each with a getter and a setter. No method checks or converts
 * a value, so the "-" and -1 defaults last only until a setter or the full constructor replaces
 * them.
 */
package model;

/**
 * Direccion de una persona. Un texto sin valor es "-" y un numero sin valor es -1.
 */
public class Direccion {
    private String calle = "-";
    private String num_ext = "-";
    private String num_int = "-";
    private String colonia = "-";
    private String organizacion = "-";
    /**
     * Boxed Integer, so setCodigo_postal or the constructor can store null in place of the -1
     * default.
     */
    private Integer codigo_postal = -1;
    private String municipio = "-";
    private Integer seccion = -1;

    /**
     * All fields keep their defaults; Persona creates one of these for each new instance.
     */
    public Direccion() { }

    /**
     * Copies all eight arguments as given, and a null argument overwrites the default. num_ext
     * comes before num_int here, while Persona.obtenerDatos lists num_int first, so callers must
     * match by name, not by position.
     */
    public Direccion(String calle, String num_ext, String num_int, String colonia, String organizacion, Integer codigo_postal, String municipio, Integer seccion) {
        this.calle = calle;
        this.num_ext = num_ext;
        this.num_int = num_int;
        this.colonia = colonia;
        this.organizacion = organizacion;
        this.codigo_postal = codigo_postal;
        this.municipio = municipio;
        this.seccion = seccion;
    }

    public String getCalle() { return calle; }

    public void setCalle(String calle) { this.calle = calle; }

    public String getNum_ext() { return num_ext; }

    public void setNum_ext(String num_ext) { this.num_ext = num_ext; }

    public String getNum_int() { return num_int; }

    public void setNum_int(String num_int) { this.num_int = num_int; }

    public String getColonia() { return colonia; }

    public void setColonia(String colonia) { this.colonia = colonia; }

    public String getOrganizacion() { return organizacion; }

    public void setOrganizacion(String organizacion) { this.organizacion = organizacion; }

    public Integer getCodigo_postal() { return codigo_postal; }

    public void setCodigo_postal(Integer codigo_postal) { this.codigo_postal = codigo_postal; }

    public String getMunicipio() { return municipio; }

    public void setMunicipio(String municipio) { this.municipio = municipio; }

    public Integer getSeccion() { return seccion; }

    public void setSeccion(Integer seccion) { this.seccion = seccion; }
}
