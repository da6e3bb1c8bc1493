/*
 * Holds the data of one system operator. The six-argument constructor sets everything but the
 * control number, which stays null until setNoControl is called.
 */
package model;

/**
 * Operador del sistema; el administrador tiene noControl 0. Un Usuario que no se encontro tiene
 * todos sus datos en null.
 */
public class Usuario {
    /**
     * Integer rather than int, so an unset or not-found user can carry null here.
     */
    private Integer noControl;
    private String nombre;
    private String paterno;
    private String materno;
    private String correo;
    private String password;
    private String sexo;

    public Usuario() { }

    /**
     * Leaves noControl null, so unboxing getNoControl() on such an object throws
     * NullPointerException.
     */
    public Usuario(String nombre, String paterno, String materno, String correo, String password, String sexo) {
        this.nombre = nombre;
        this.paterno = paterno;
        this.materno = materno;
        this.correo = correo;
        this.password = password;
        this.sexo = sexo;
    }

    public Integer getNoControl() { return noControl; }

    public void setNoControl(Integer noControl) { this.noControl = noControl; }

    public String getNombre() { return nombre; }

    public void setNombre(String nombre) { this.nombre = nombre; }

    public String getPaterno() { return paterno; }

    public void setPaterno(String paterno) { this.paterno = paterno; }

    public String getMaterno() { return materno; }

    public void setMaterno(String materno) { this.materno = materno; }

    public String getCorreo() { return correo; }

    public void setCorreo(String correo) { this.correo = correo; }

    public String getPassword() { return password; }

    public void setPassword(String password) { this.password = password; }

    public String getSexo() { return sexo; }

    public void setSexo(String sexo) { this.sexo = sexo; }
}
