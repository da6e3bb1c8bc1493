/*
 * Holds the data of one request as plain strings. Every field starts as "-", so the no-argument
 * constructor gives a request with no folio and no known dates. The full constructor replaces all
 * seven values, null included.
 */
package model;

/**
 * Solicitud de una persona. Un folio "-" indica que no hay folio (o que no se encontro la
 * solicitud) y una fecha "-" que no se conoce.
 */
public class Solicitud {
    /**
     * Callers compare the folio against "-" to tell whether a request was found, so this default
     * must stay "-".
     */
    private String folio = "-";
    private String fecha_inicio = "-";
    private String fecha_final = "-";
    private String asunto = "-";
    private String estado = "-";
    private String prog_seguimiento = "-";
    private String programa = "-";

    /**
     * Leaves every field at its "-" default.
     */
    public Solicitud() { }

    /**
     * Arguments go to the fields in declaration order; a null argument replaces the "-" default
     * and stays null.
     */
    public Solicitud(String folio, String fecha_inicio, String fecha_final, String asunto, String estado, String prog_seguimiento, String programa) {
        this.folio = folio;
        this.fecha_inicio = fecha_inicio;
        this.fecha_final = fecha_final;
        this.asunto = asunto;
        this.estado = estado;
        this.prog_seguimiento = prog_seguimiento;
        this.programa = programa;
    }

    public String getFolio() { return folio; }

    public void setFolio(String folio) { this.folio = folio; }

    public String getFecha_inicio() { return fecha_inicio; }

    public void setFecha_inicio(String fecha_inicio) { this.fecha_inicio = fecha_inicio; }

    public String getFecha_final() { return fecha_final; }

    public void setFecha_final(String fecha_final) { this.fecha_final = fecha_final; }

    public String getAsunto() { return asunto; }

    public void setAsunto(String asunto) { this.asunto = asunto; }

    public String getEstado() { return estado; }

    public void setEstado(String estado) { this.estado = estado; }

    public String getProg_seguimiento() { return prog_seguimiento; }

    public void setProg_seguimiento(String prog_seguimiento) { this.prog_seguimiento = prog_seguimiento; }

    public String getPrograma() { return programa; }

    public void setPrograma(String programa) { this.programa = programa; }
}
