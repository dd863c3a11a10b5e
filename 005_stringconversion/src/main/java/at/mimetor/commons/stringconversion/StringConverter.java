package at.mimetor.commons.stringconversion;

/**
 * Schnittstelle für Objekte, die es erlauben einen Wert in eine serialisierte String-Repräsentation zu übersetzen und eine solche
 * wieder in den Wert rückumzuwandeln.
 *
 * @param <T> Datentyp des entschlüsselten und verschlüsselten Wertes.
 */
public interface StringConverter<T> {

    /**
     * Übersetzt die serialisierte String-Repräsentation in einen Datenwert.
     * 
     * @param encoded  encodierte String-Repräsentation
     * @return decodierter Datenwert
     * @throws IllegalArgumentException falls die String-Repräsentation nicht gültig ist
     */
    T convertFromString(String encoded);

    /**
     * 
     * Rückumwandlung: Übersetzt den Datenwert in eine String-Repräsentation.
     * 
     * @param decoded  decodierter Datenwert
     * @return encodierte String-Repräsentation
     */
    String convertToString(T decoded);

}
