package com.dordezo.farol.support;

public class CpfValidator {

    public static boolean isValidCpf(String cpf) {
        if (cpf == null) {
            return false;
        }
        // Non-digits are stripped first, so "123.456.789-09" is checked as "12345678909".
        String numOnlyCpf = cpf.replaceAll("\\D+", "");
        // One digit repeated eleven times satisfies both check digits. For example, 11111111111
        // gives sum 54, 54 % 11 = 10, r = 1, which matches. These are therefore rejected
        // explicitly.
        if (numOnlyCpf.length() != 11 ||
                numOnlyCpf.equals("00000000000") ||
                numOnlyCpf.equals("11111111111") ||
                numOnlyCpf.equals("22222222222") ||
                numOnlyCpf.equals("33333333333") ||
                numOnlyCpf.equals("44444444444") ||
                numOnlyCpf.equals("55555555555") ||
                numOnlyCpf.equals("66666666666") ||
                numOnlyCpf.equals("77777777777") ||
                numOnlyCpf.equals("88888888888") ||
                numOnlyCpf.equals("99999999999")) {
            return false;
        } else {
            char dig10, dig11;
            Integer sm, i, r, num, peso;

            sm = i = 0;
            peso = 10;

            char[] cpfChar = numOnlyCpf.toCharArray();

            // First check digit: weights 10 down to 2 over digits 1–9. For "111444777" the sum is
            // 162 and 162 % 11 = 8, so r = 3.
            for (i = 0; i < 9; i++) {
                // converte o i-esimo caractere do CPF em um numero:
                // por exemplo, transforma o caractere '0' no inteiro 0
                // (48 eh a posicao de '0' na tabela ASCII)
                num = Character.getNumericValue(cpfChar[i]);
                sm += (num * peso);
                peso = peso - 1;
            }

            r = 11 - (sm % 11);
            // r is 11 when the remainder is 0 and 10 when it is 1. Both map to the digit 0.
            if ((r == 10) || (r == 11))
                dig10 = '0';
            else dig10 = (char) (r + 48); // converte no respectivo caractere numerico


            // Calculo do 2o. Digito Verificador
            sm = i = 0;
            peso = 11;
            // Second check digit: weights 11 down to 2 over digits 1–10, including the first check
            // digit. "1114447773" sums to 204, 204 % 11 = 6, r = 5, so 11144477735 is valid.
            for (i = 0; i < 10; i++) {
                num = Character.getNumericValue(cpfChar[i]);
                sm += (num * peso);
                peso = peso - 1;
            }

            r = 11 - (sm % 11);
            if ((r == 10) || (r == 11))
                dig11 = '0';
            else dig11 = (char) (r + 48);

            // Verifica se os digitos calculados conferem com os digitos informados.
            if ((Character.getNumericValue(dig10) == Character.getNumericValue(cpfChar[9])) &&
                    (Character.getNumericValue(dig11) == Character.getNumericValue(cpfChar[10])))
                return true;
        }
        return false;
    }

}
