/*
 * Holds one record of an integer and three strings, each with a getter and a setter. The
 * constructor sets all four values at once. None of the setters validate their input or reject
 * null.
 */
package Cuestionario;

public class ObjectFile {
    private Integer intd;
    private String ins;
    private String texto;
    private String respuestas;

    public ObjectFile(Integer intd, String ins, String texto, String respuestas) {
        this.intd = intd;
        this.ins = ins;
        this.texto = texto;
        this.respuestas = respuestas;
    }

    public Integer getIntd() { return intd; }

    public void setIntd(Integer intd) { this.intd = intd; }

    public String getIns() { return ins; }

    public void setIns(String ins) { this.ins = ins; }

    public String getTexto() { return texto; }

    public void setTexto(String texto) { this.texto = texto; }

    public String getRespuestas() { return respuestas; }

    public void setRespuestas(String respuestas) { this.respuestas = respuestas; }
}
