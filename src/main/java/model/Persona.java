/*
 * Gathers a person's own fields together with one Direccion and one Solicitud, both created empty
 * with each Persona. The twelve-argument constructor sets only the person's own fields, so
 * fecha_creacion, fecha_modificacion, direccion and solicitud keep their defaults until their
 * setters run. obtenerDatos then flattens all three objects into one 29-value row for export.
 */
package model;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Persona registrada, con su direccion y su solicitud. Un texto sin valor es "-", un numero sin
 * valor es -1; un noControl de -1 indica que la persona no se encontro.
 */
public class Persona {
    private Integer noControl = -1;
    private String nombre = "-";
    private String paterno = "-";
    private String materno = "-";
    private Integer edad = -1;
    private String sexo = "-";
    private String ocupacion = "-";
    private String correo = "-";
    private String telefono = "-";
    private String clave_elector = "-";
    private String fecha = "-";
    /**
     * obtenerDatos calls color.name(), so a null stored through setColor or the constructor makes
     * it throw NullPointerException.
     */
    private Simpatia color = Simpatia.BLANCO;
    private String fecha_creacion = "-";
    private String fecha_modificacion = "-";
    /**
     * A new object for each Persona, so changing one person's Direccion through getDireccion does
     * not affect another Persona.
     */
    private Direccion direccion = new Direccion();
    private Solicitud solicitud = new Solicitud();

    public Persona() { }

    /**
     * clave_elector comes before fecha in this parameter list, while obtenerDatos puts fecha first
     * (index 19) and clave_elector after it (index 20).
     */
    public Persona(Integer noControl, String nombre, String paterno, String materno, Integer edad, String sexo, String ocupacion, String correo, String telefono, String clave_elector, String fecha, Simpatia color) {
        this.noControl = noControl;
        this.nombre = nombre;
        this.paterno = paterno;
        this.materno = materno;
        this.edad = edad;
        this.sexo = sexo;
        this.ocupacion = ocupacion;
        this.correo = correo;
        this.telefono = telefono;
        this.clave_elector = clave_elector;
        this.fecha = fecha;
        this.color = color;
    }

    /**
     * Datos de la persona en el orden de las columnas de ConexionExcel.exportarRegistros.
     */
    public ArrayList<Object> obtenerDatos() {
        // Builds a new list on each call in a fixed order. Index 0 is the enum name, 1-9 come from
        // Solicitud, 10-20 are the person's fields, and 21-28 come from Direccion. For example, a
        // default Persona gives "BLANCO" at 0, -1 at 10, "-" at 21 and -1 at 25. Inserting or
        // moving a value shifts every later column of the export.
        return new ArrayList<>(Arrays.asList(color.name(), solicitud.getFolio(), fecha_creacion, fecha_modificacion,
                solicitud.getAsunto(), solicitud.getEstado(), solicitud.getPrograma(), solicitud.getProg_seguimiento(),
                solicitud.getFecha_inicio(), solicitud.getFecha_final(), noControl, nombre, paterno, materno, edad, sexo,
                ocupacion, correo, telefono, fecha, clave_elector, direccion.getCalle(), direccion.getNum_int(),
                direccion.getNum_ext(), direccion.getColonia(), direccion.getCodigo_postal(), direccion.getMunicipio(),
                direccion.getSeccion(), direccion.getOrganizacion()));
    }

    public Integer getNoControl() { return noControl; }

    public void setNoControl(Integer noControl) { this.noControl = noControl; }

    public String getNombre() { return nombre; }

    public void setNombre(String nombre) { this.nombre = nombre; }

    public String getPaterno() { return paterno; }

    public void setPaterno(String paterno) { this.paterno = paterno; }

    public String getMaterno() { return materno; }

    public void setMaterno(String materno) { this.materno = materno; }

    public Integer getEdad() { return edad; }

    public void setEdad(Integer edad) { this.edad = edad; }

    public String getSexo() { return sexo; }

    public void setSexo(String sexo) { this.sexo = sexo; }

    public String getOcupacion() { return ocupacion; }

    public void setOcupacion(String ocupacion) { this.ocupacion = ocupacion; }

    public String getCorreo() { return correo; }

    public void setCorreo(String correo) { this.correo = correo; }

    public String getTelefono() { return telefono; }

    public void setTelefono(String telefono) { this.telefono = telefono; }

    public String getClave_elector() { return clave_elector; }

    public void setClave_elector(String clave_elector) { this.clave_elector = clave_elector; }

    public String getFecha() { return fecha; }

    public void setFecha(String fecha) { this.fecha = fecha; }

    public Simpatia getColor() { return color; }

    public void setColor(Simpatia color) { this.color = color; }

    public String getFecha_creacion() { return fecha_creacion; }

    public void setFecha_creacion(String fecha_creacion) { this.fecha_creacion = fecha_creacion; }

    public String getFecha_modificacion() { return fecha_modificacion; }

    public void setFecha_modificacion(String fecha_modificacion) { this.fecha_modificacion = fecha_modificacion; }

    public Direccion getDireccion() { return direccion; }

    /**
     * Replaces the whole address object; a null here makes the next obtenerDatos call throw on
     * getCalle.
     */
    public void setDireccion(Direccion direccion) { this.direccion = direccion; }

    public Solicitud getSolicitud() { return solicitud; }

    /**
     * Replaces the whole request object; a null here makes the next obtenerDatos call throw on
     * getFolio.
     */
    public void setSolicitud(Solicitud solicitud) { this.solicitud = solicitud; }
}
