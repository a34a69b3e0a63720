/*
 * Keeps a minimum and maximum date as text in the form yyyy-MM-dd HH:mm:ss, and stores a string
 * only after lireDate has parsed it. Only the two-argument constructor also checks that min is not
 * after max.
 */
package ca.gc.dfo.wds;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Bornes temporelles : une date minimale et une maximale, de la forme "yyyy-MM-dd HH:mm:ss".
 * 
 */
public class BoundaryDate
{
        private String min;
        private String max;

        /**
         * Leaves min and max null until they are set.
         */
        public BoundaryDate()
        {
        }

        // La date minimale ne peut suivre la date maximale
        public BoundaryDate(String min, String max) throws DateException, BoundaryDateException
        {
                // Both dates are parsed first, so a bad date throws DateException before the order
                // check. After is strict, so equal dates pass.
                if (lireDate(min).after(lireDate(max)))
                        throw new BoundaryDateException("Invalid date boundary : min after max !");
                this.min = min;
                this.max = max;
        }

        public void setMin(String min) throws DateException
        {
                lireDate(min);
                this.min = min;
        }

        public void setMax(String max) throws DateException
        {
                lireDate(max);
                this.max = max;
        }

        public String getMin()
        {
                return this.min;
        }

        public String getMax()
        {
                return this.max;
        }

        // Fonction permettant de lire une date, la chaine entière devant être valide
        private static Date lireDate(String date) throws DateException
        {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                format.setLenient(false);
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                ParsePosition position = new ParsePosition(0);
                Date resultat = (date == null) ? null : format.parse(date, position);
                // Trailing text stops the parse early: "2020-01-01 00:00:00 x" ends at index 19 of
                // 21 and is rejected. A null date short-circuits before length() is reached.
                if (resultat == null || position.getIndex() != date.length())
                        throw new DateException("Invalid date : " + date + " !");
                return resultat;
        }
}
