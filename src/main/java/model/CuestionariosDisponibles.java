/*
 * Fields are set only by the four-argument constructor and read only through getters, so a summary
 * cannot change after it is built.
 */
package model;

/**
 * Resumen de un cuestionario guardado: id, nombre, numero de preguntas y primera pregunta.
 */
public class CuestionariosDisponibles {
    private Integer id;
    private String nombres;
    private Integer num_preg;
    private String preg_ini;

    /**
     * Leaves all four fields null, unlike Direccion and Persona, whose fields start at "-" or -1.
     */
    public CuestionariosDisponibles() { }

    public CuestionariosDisponibles(Integer id, String nombres, Integer num_preg, String preg_ini) {
        this.id = id;
        this.nombres = nombres;
        this.num_preg = num_preg;
        this.preg_ini = preg_ini;
    }

    public Integer getId() { return id; }

    public String getNombres() { return nombres; }

    public Integer getNum_preg() { return num_preg; }

    public String getPreg_ini() { return preg_ini; }
}
